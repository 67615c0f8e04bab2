/*
 * Callback pair for the confirm and cancel actions of a SweetAlertDialog; both receive that
 * dialog.
 */
package com.eldarel.mypet.General;

import cn.pedant.SweetAlert.SweetAlertDialog;

public interface DialogCallBack {
     void onOKPress(SweetAlertDialog sweetAlertDialog);

     void onCancel(SweetAlertDialog sweetAlertDialog);
}
