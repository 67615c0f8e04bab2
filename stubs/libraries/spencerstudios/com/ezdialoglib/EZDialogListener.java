// Stand-in for EZDialog (not served by the registry): a button callback.
package spencerstudios.com.ezdialoglib;

public interface EZDialogListener {
    void OnClick();
}
