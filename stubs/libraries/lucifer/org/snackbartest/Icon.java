// Stand-in for MySnack (not served by the registry): the icons shown before the text.
package lucifer.org.snackbartest;

public enum Icon {
    ERROR(android.R.drawable.ic_dialog_alert),
    SUCCESS(android.R.drawable.checkbox_on_background);

    final int drawableRes;

    Icon(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
