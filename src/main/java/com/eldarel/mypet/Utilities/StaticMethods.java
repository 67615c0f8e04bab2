/*
 * Static helpers shared by activities. They check login and skip state through PreferenceClass and
 * open activities, optionally finishing the caller or clearing the task. A logout path
 * unsubscribes Firebase Messaging topics before the stored user is cleared. There are shortcuts
 * for Toasty, SweetAlert, snackbar and YoYo animations, formatters for dates and numbers, and
 * intents for rating, sharing and social apps. No state is kept between calls: each method builds
 * its own formatter, intent or dialog from its arguments, and each date helper parses with one
 * pattern and formats with a second.
 */
package com.eldarel.mypet.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.eldarel.mypet.Fragments.NotLoginDialog;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.R;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lucifer.org.snackbartest.Icon;
import lucifer.org.snackbartest.MySnack;

public class StaticMethods {

    /**
     * A user counts as logged in when the stored user's id is above zero, so a default or cleared
     * user with id 0 reads as logged out.
     */
    public static boolean isLogin(Activity mActivity) {
        PreferenceClass preferenceClass = new PreferenceClass(mActivity);
        return preferenceClass.getUser().getId() > 0;
    }

    /**
     * Returns true after showing NotLoginDialog when the skip flag is set, so callers can stop the
     * guarded action. The cast means the activity must be a FragmentActivity, or a
     * ClassCastException is thrown. showNow adds the dialog at once rather than queueing it.
     */
    public static boolean checkSkip(Activity mActivity) {
        PreferenceClass preferenceClass = new PreferenceClass(mActivity);
        if (preferenceClass.getSkip()) {
            NotLoginDialog notLoginDialog = new NotLoginDialog();
            notLoginDialog.showNow(((FragmentActivity) mActivity).getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    /**
     * Plain navigation with no extras or flags, so the new activity goes on top of the current
     * back stack.
     */
    public static void openActivityWithoutData(Activity mActivity, Class mClass, boolean isFinish) {
        Intent intent = new Intent(mActivity, mClass);
        mActivity.startActivity(intent);
        if (isFinish)
            mActivity.finish();
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the existing task, so the target becomes its root
     * and Back cannot return to earlier screens.
     */
    public static void openActivity(Activity mActivity, Class mClass, boolean isFinish) {
        Intent intent = new Intent(mActivity, mClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        if (isFinish)
            mActivity.finish();
    }

    /**
     * Logout-style navigation: it drops the user's notification topics, starts the target in a
     * cleared task, then clears the stored user.
     */
    public static void openActivityWithPreef(PreferenceClass preferenceClass, Activity mActivity, Class mClass, boolean isFinish) {
        //clear all data as topic and user data
        setTopics(preferenceClass);

        Intent intent = new Intent(mActivity, mClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        preferenceClass.setUser(null);
        if (isFinish)
            mActivity.finish();
    }

    /**
     * Unsubscribes the shared notifications topic and the per-user topic "user_" plus the id. For
     * example, id 42 gives "user_42". It then drops "seller" when the account type is "store" and
     * "client" for any other type.
     */
    private static void setTopics(PreferenceClass preferenceClass) {
        String topic = "user_" + preferenceClass.getUser().getId();
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);

        // equals is called on the stored account type, so that value has to be non-null here.
        if (preferenceClass.getUser().getAccount_type().equals("store")) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("seller");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("client");
        }
    }

    public static void openActivityWithData(Activity mActivity, Class mClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(mActivity, mClass);
        // The whole bundle is nested under the extra key "bundle", so the receiving activity must
        // read it with getBundleExtra("bundle") rather than from its top-level extras.
        intent.putExtra("bundle", bundle);
        mActivity.startActivity(intent);
        if (isFinish)
            mActivity.finish();
    }

    public static void showToastError(String msg, Context context) {
        //show setting toast
        Toasty.Config.getInstance().apply();
        // The final true asks Toasty to show its error icon with the message.
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * The confirm button is routed to callBack.onOKPress and the cancel button to
     * callBack.onCancel, so one DialogCallBack handles both outcomes.
     */
    public static void showToastSuccess(String msg, Context context, DialogCallBack callBack) {
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getString(R.string.successfully))
                .setContentText(msg)
                .setConfirmText(context.getString(R.string.ok))
                .setConfirmClickListener(callBack::onOKPress)
                .setCancelButton(context.getString(R.string.cancel), callBack::onCancel)
                .show();
    }

    /**
     * Same wiring as showToastSuccess: "go to cart" goes to onOKPress and "continue shopping" goes
     * to onCancel.
     */
    public static void showSuccessDialogForCart(String msg, Context context, DialogCallBack callBack) {
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getString(R.string.successfully))
                .setContentText(msg)
                .setConfirmText(context.getString(R.string.go_to_cart))
                .setConfirmClickListener(callBack::onOKPress)
                .setCancelButton(context.getString(R.string.continue_shopping), callBack::onCancel)
                .show();
    }

    /**
     * A warning-styled dialog whose confirm button, labelled "delete all", goes to onOKPress.
     */
    public static void showWarningDialogForCart(Context context, String msg, DialogCallBack callBack) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.sorry))
                .setContentText(msg)
                .setConfirmText(context.getString(R.string.delete_all))
                .setConfirmClickListener(callBack::onOKPress)
                .setCancelButton(context.getString(R.string.cancel), callBack::onCancel)
                .show();
    }

    public static void showPopupDialogForCart(Context context, String msg, DialogCallBack callBack) {
        // No type is passed, so SweetAlertDialog uses its default plain style for the order
        // confirmation.
        new SweetAlertDialog(context).setTitleText(context.getString(R.string.confirm_order))
                .setContentText(msg)
                .setConfirmText(context.getString(R.string.place_order))
                .setConfirmClickListener(callBack::onOKPress)
                .setCancelButton(context.getString(R.string.cancel), callBack::onCancel)
                .show();
    }

    /**
     * Only a confirm button is set, so onCancel of the callback is never wired in this dialog.
     */
    public static void showErrorDialog(Context context, String msg, DialogCallBack callBack) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(context.getString(R.string.sorry))
                .setContentText(msg)
                .setConfirmText(context.getString(R.string.ok))
                .setConfirmClickListener(callBack::onOKPress)
                .show();
    }

    /**
     * Red background with an error icon when isError is true, otherwise green with a success icon.
     * White 15-size text stays for two seconds.
     */
    public static void showSnack(Activity context, String msg, boolean isError) {
        String errorColor = "#9F0526";
        String successColor = "#00710F";
        new MySnack.SnackBuilder(context)
                .setText(msg)
                .setTextColor("#FFFFFF")
                .setTextSize(15)
                .setBgColor(isError ? errorColor : successColor)
                .setDurationInSeconds(2)
                .setActionBtnColor("#f44336")
                .setIcon(isError ? Icon.ERROR : Icon.SUCCESS)
                .build();
    }

    /**
     * Uses a fixed 900 ms duration. rep is passed to YoYo as the repeat count.
     */
    public static void animation(View view, Techniques techniques, int rep) {
        YoYo.with(techniques)
                .duration(900)
                .repeat(rep)
                .playOn(view);
    }

    /**
     * Same as the overload above, but the caller supplies the duration in milliseconds.
     */
    public static void animation(View view, Techniques techniques, int rep, int duration) {
        YoYo.with(techniques)
                .duration(duration)
                .repeat(rep)
                .playOn(view);
    }

    //-------------------------------------------------------------------------------------------- Date Section
    public static String getDayName(String date) {
        // Parses input shaped "dd/MM/yyyy hh:mm:ss" with UK rules, then names the weekday in the
        // device locale, so the result is translated while the input format stays fixed.
        Date datex = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.UK);
        try {
            datex = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        return dayNameFormat.format(datex);
    }

    /**
     * Reorders "dd/MM/yyyy hh:mm:ss" into "dd-MM-yyyy", dropping the time part.
     */
    public static String changeDateFormat(String date) {
        Date datex = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.UK);
        try {
            datex = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("dd-MM-yyyy", Locale.UK).format(datex);
    }

    /**
     * Input must be "yyyy-MM-dd". The output pattern formatIn comes from the caller and is applied
     * with UK formatting symbols.
     */
    public static String changeDateFormatPrice(String date, String formatIn) {
        Date datex = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        try {
            datex = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat(formatIn, Locale.UK).format(datex);
    }

    /**
     * Turns "yyyy-MM-dd" into the day, the full English month name, a comma and the year, using
     * the pattern "dd MMMM, yyyy".
     */
    public static String changeDateFormatCart(String date) {
        Date datex = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        try {
            datex = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("dd MMMM, yyyy", Locale.UK).format(datex);
    }

    /**
     * Drops the seconds from an "hh:mm:ss" time. Both patterns use hh, the 12-hour clock field,
     * and the output has no AM/PM marker.
     */
    public static String changeTimeFormatCart(String time) {
        Date datex = null;
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss", Locale.UK);
        try {
            datex = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("hh:mm", Locale.UK).format(datex);
    }

    /**
     * Converts "dd/MM/yyyy hh:mm:ss" to "yyyy-MM-dd hh:mm aa". The aa field adds the UK AM/PM
     * marker after the 12-hour time.
     */
    public static String changeDateFormatMsg(String date) {
        Date datex = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.UK);
        try {
            datex = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.UK).format(datex);
    }

    public static String getTimeNow() {
        // The current device time in the default time zone, on a 12-hour clock with no AM/PM
        // marker.
        SimpleDateFormat f = new SimpleDateFormat("hh:mm:ss", Locale.UK);
        return f.format(new Date());
    }

    public static String getDateNow() {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        return f.format(new Date());
    }

    /**
     * Same current date as getDateNow, but year-first with dashes, which matches the input pattern
     * of changeDateFormatPrice and changeDateFormatCart.
     */
    public static String getDateNow2() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        return f.format(new Date());
    }

    public static String getTimeAgo(String date) {
        Date datex = null;
        try {
            // Unlike the other date helpers, this parses "yyyy-MM-dd hh:mm:ss" with the device
            // locale, not Locale.UK.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
            datex = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // TimeAgo turns the epoch milliseconds into a relative phrase measured against the current
        // time.
        return TimeAgo.using(datex.getTime());
    }

    /**
     * Any decimal value other than 1 gives up to two fraction digits. The # symbols drop trailing
     * zeros, so 3.456 becomes "3.46", becomes "3.5" with decimal 1, and 5.0 becomes "5".
     */
    public static String decimalNumber(Double a, int decimal) {
        String type = "#.##";
        if (decimal == 1) {
            type = "#.#";
        }
        Locale locale = new Locale("en", "UK");
        String pattern = type;
        // An English-language locale fixes the number symbols, so the result uses '.' as the
        // decimal point whatever the device locale is.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        decimalFormat.applyPattern(pattern);
        return decimalFormat.format(a);
    }

    public static void showRateDialogForRate(final Activity context) {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.rate_app))
                .setMessage(context.getString(R.string.rate_app_content))
                .setPositiveButton(context.getString(R.string.rate_app), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme opens the store app's listing for this package.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // To count with Play market backstack, After pressing back button, to taken back to our application, we need to add following flags to intent.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Without an app for market: links, startActivity throws
                            // ActivityNotFoundException, and the same listing is opened as a web
                            // page instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), null).show();
    }

    public static void shareApp(Activity mActivity, String url, String linkGoogle) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.share_app));
            // The body is the localized share text followed by the two links, each separated by
            // blank lines.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n " + mActivity.getString(R.string.share_app_content) + " \n\n" + url + "\n\n" + linkGoogle);
            // The chooser lets the user pick the target app. Any exception from building or
            // starting it is swallowed, so a failed share does nothing.
            mActivity.startActivity(Intent.createChooser(sendIntent, mActivity.getString(R.string.choose_one)));
        } catch (Exception e) {

        }
    }

    /**
     * Returns an intent rather than starting it. getPackageInfo throws when the Facebook app is
     * not installed, and the catch then falls back to viewing Url directly.
     */
    public static Intent getOpenFacebookIntent(String Url, Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + Url));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
        }
    }

    public static void openTwitter(String handle, Activity activity) {
        try {
            // Tries the Twitter app's deep link first. If starting it fails, the web profile URL
            // is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=" + handle)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/" + handle)));
        }

    }

    public static void openInstagram(String id, Activity activity) {
        Uri uri = Uri.parse(id);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // setPackage limits the intent to the Instagram app. Without that app, startActivity
        // throws ActivityNotFoundException and the catch reopens the same URI with any handler.
        likeIng.setPackage("com.instagram.android");

        try {
            activity.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(id)));
        }

    }

    public static Spanned parseHtml(String HtmlString) {
        // From API 24 (N) the overload with a mode flag is used, with compact line spacing between
        // blocks. Older versions only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(HtmlString, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(HtmlString);
        }
    }


}
