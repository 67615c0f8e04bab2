// Stand-in for q.rorbin.verticaltablayout.widget.QTabView (not served by the registry): the stock tab.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;

public class QTabView extends TabView {

    public QTabView(Context context) {
        super(context);
    }
}
