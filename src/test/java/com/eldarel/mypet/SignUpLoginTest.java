/*
 * Covers signing in and out against the backend booted in setUp. It tests sign-up from the login
 * screen, login field and server errors, and a store account's landing screen. It also tests the
 * password reset with its emailed code and logout from both settings screens. The private logIn
 * helper returns the login activity itself, so callers use AppDriver.next on it to see where the
 * app went, or get null when login failed. The signed-in user is checked through PreferenceClass.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldarel.mypet.Activities.ChangePasswordActivity;
import com.eldarel.mypet.Activities.ForgetPasswordActivity;
import com.eldarel.mypet.Activities.LoginActivity;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Activities.SellerSettingsActivity;
import com.eldarel.mypet.Activities.SignUpActivity;
import com.eldarel.mypet.Activities.StoreMainActivity;
import com.eldarel.mypet.Activities.UserSettingActivity;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;
import backend.State;

/** Job 2: sign up, log in, password reset, log out. */
@RunWith(AppTestRunner.class)
public class SignUpLoginTest {

    @Before
    public void setUp() {
        AppDriver.boot();
    }

    @Test
    public void aNewClientSignsUpFromLoginAndIsStored() {
        Activity login = AppDriver.open(LoginActivity.class, null);
        AppDriver.click(login, "New here? Sign up");
        Activity signUp = AppDriver.next(login);
        assertTrue(signUp instanceof SignUpActivity);
        AppDriver.type(signUp, "input_full_name", "Sara Ali");
        AppDriver.type(signUp, "input_email", "sara@mypet.example");
        AppDriver.type(signUp, "input_mobile", "96550000009");
        AppDriver.type(signUp, "input_password", "sara1234");
        // Submitting signs the new account in at once: the main screen follows, and the stored
        // user carries a Bearer token.
        AppDriver.click(signUp, "btn_request");

        assertTrue(AppDriver.next(signUp) instanceof MainActivity);
        User stored = new PreferenceClass(signUp).getUser();
        assertEquals("sara@mypet.example", stored.getEmail());
        assertTrue(stored.getToken().startsWith("Bearer "));
        // The stand-in's rows live in another class loader: read them as text.
        assertTrue(State.where("users", "email", "sara@mypet.example").toString().contains("\"account_type\":\"client\""));
    }

    @Test
    public void loginShowsFieldErrorsAndTheServersMessage() {
        Activity login = AppDriver.open(LoginActivity.class, null);
        // An empty submit sets the required error on both text layouts.
        AppDriver.click(login, "btn_request");
        assertEquals("This field is required.", ((TextInputLayout) AppDriver.find(login, "til_userName")).getError());
        assertEquals("This field is required.", ((TextInputLayout) AppDriver.find(login, "til_password")).getError());

        AppDriver.type(login, "input_user_name", "client@mypet.example");
        AppDriver.type(login, "input_password", "wrong");
        AppDriver.click(login, "btn_request");
        // Filled fields clear their errors, so the failure now comes from the server: its message
        // is shown and no screen is started.
        assertNull(((TextInputLayout) AppDriver.find(login, "til_userName")).getError());
        assertTrue(AppDriver.texts(login).contains("These credentials do not match our records."));
        assertNull(AppDriver.next(login));
    }

    @Test
    public void aSellerLandsOnTheStoreScreen() {
        Activity login = logIn("store@mypet.example", "store123");
        // A store account opens the store home instead of the main screen, and the stored account
        // type is store.
        assertTrue(AppDriver.next(login) instanceof StoreMainActivity);
        assertEquals("store", new PreferenceClass(login).getUser().getAccount_type());
    }

    @Test
    public void aResetNeedsTheEmailedCodeThenTheNewPasswordLogsIn() {
        Activity login = AppDriver.open(LoginActivity.class, null);
        AppDriver.click(login, "Forgot password?");
        Activity forget = AppDriver.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        AppDriver.type(forget, "input_email_name", "client@mypet.example");
        // Sending the email moves on to the change-password screen.
        AppDriver.click(forget, "btn_request");

        Activity change = AppDriver.next(forget);
        assertTrue(change instanceof ChangePasswordActivity);
        AppDriver.type(change, "input_email_name", "client@mypet.example");
        AppDriver.type(change, "input_password", "fresh123");
        AppDriver.type(change, "input_confirm_password", "fresh123");
        // A wrong code shows the server's error and keeps the screen open.
        AppDriver.type(change, "input_token", "wrong");
        AppDriver.click(change, "btn_request");
        assertTrue(AppDriver.texts(change).contains("This password reset code is invalid."));
        assertFalse(change.isFinishing());

        // The code the backend holds for this email is typed in; with it the change succeeds and
        // the screen finishes.
        AppDriver.type(change, "input_token", Backend.resetCode("client@mypet.example"));
        AppDriver.click(change, "btn_request");
        assertTrue(change.isFinishing());

        // After the reset, the old password starts no screen, and the new one reaches the main
        // screen.
        assertNull(AppDriver.next(logIn("client@mypet.example", "client123")));
        assertTrue(AppDriver.next(logIn("client@mypet.example", "fresh123")) instanceof MainActivity);
    }

    @Test
    public void logoutFromEitherSettingsScreenClearsTheStoredUser() {
        // Both account kinds log in in turn, each followed by its own settings screen.
        assertLogsOut(logIn("client@mypet.example", "client123"), UserSettingActivity.class);
        assertLogsOut(logIn("store@mypet.example", "store123"), SellerSettingsActivity.class);
    }

    /**
     * Takes the login activity of a successful login and calls next on it without using the
     * result. It then opens the given settings screen, confirms sign out, and expects the login
     * screen with no stored user.
     */
    private void assertLogsOut(Activity login, Class<? extends Activity> settingsScreen) {
        AppDriver.next(login);
        Activity settings = AppDriver.open(settingsScreen, null);
        AppDriver.click(settings, "relative_sign_out");
        AppDriver.click(settings, "Yes");
        assertTrue(AppDriver.next(settings) instanceof LoginActivity);
        assertNull(new PreferenceClass(settings).getUser());
    }

    /**
     * Unlike AppDriver.logIn, this returns the fresh LoginActivity rather than the screen reached,
     * so a failed login shows as a null next.
     */
    private Activity logIn(String name, String password) {
        Activity login = AppDriver.open(LoginActivity.class, null);
        AppDriver.type(login, "input_user_name", name);
        AppDriver.type(login, "input_password", password);
        AppDriver.click(login, "btn_request");
        return login;
    }
}
