/*
 * Binds the payment screen's WebView and finish button by id after the parent binding has bound
 * its views, and clears both fields on unbind before the parent clears its own. The one-argument
 * constructor roots the lookups at the window's decor view.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaymentActivity target;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        super(target, source);

        this.target = target;

        // A lookup throws at bind time if the id is missing or the view has another type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // Calling unbind twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btn_finish = null;

        super.unbind();
    }
}
