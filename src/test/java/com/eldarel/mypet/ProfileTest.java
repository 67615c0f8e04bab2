/*
 * Logs in as the client and checks the account screens against the backend's users table. One test
 * edits the profile, changing the name and picking a new photo from the device. The other tries a
 * password change with a wrong old password. client reads the stored row from Backend, and
 * PreferenceClass shows what the app saved.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.eldarel.mypet.Activities.ChangePasswordProfileActivity;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import backend.Backend;

/** Job 14: the client's account and profile. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    /**
     * Base64 text of the file written as cat.png for the picker to list.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4MMEBAAQ0AcHRiqH8AAAAAElFTkSuQmCC";

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.logIn("client@mypet.example", "client123");
    }

    @Test
    public void anEditWithANewPhotoShowsAfterTheReload() throws Exception {
        // The file goes in the public Pictures folder so that the image picker can list cat.png.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "cat.png").toPath(), Base64.getDecoder().decode(PNG));
        Activity main = AppDriver.open(MainActivity.class, null);
        AppDriver.click(main, "Account");
        AppDriver.click(main, "txt_edit_profile");
        Activity edit = AppDriver.next(main);
        AppDriver.type(edit, "edit_full_name", "Mona Saleh");
        AppDriver.click(edit, "img_choose_profile");
        Activity picker = AppDriver.next(edit);
        AppDriver.click(picker, "cat.png");
        AppDriver.click(picker, "OK (1/1)");
        // deliverResult hands the picker's result back to the edit screen, as the system would
        // when the picker closes. The edit screen's result is later handed to main the same way,
        // so main reloads the profile.
        AppDriver.deliverResult(picker, edit);
        AppDriver.click(edit, "btn_request");
        assertTrue(edit.isFinishing());
        AppDriver.deliverResult(edit, main);

        JsonObject me = client();
        String photo = me.get("photo").getAsString();
        // The stored photo path lies under Backend.UPLOADS and keeps the file name.
        assertTrue(photo, photo.startsWith(Backend.UPLOADS) && photo.endsWith("cat.png"));
        // The edit leaves the mobile number alone, so it must stay as seeded.
        assertEquals("96550000001", me.get("mobile").getAsString());
        assertTrue(AppDriver.texts(main).contains("Mona Saleh"));
        // The profile kept in PreferenceClass must carry the same photo path as the backend row.
        assertEquals(photo, new PreferenceClass(main).getUserProfile().getUser().getPhoto());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        Activity screen = AppDriver.open(ChangePasswordProfileActivity.class, null);
        AppDriver.type(screen, "edit_old_password", "not-mine");
        AppDriver.type(screen, "edit_new_password", "secret99");
        AppDriver.type(screen, "edit_confirm_password", "secret99");
        AppDriver.click(screen, "btn_request");

        // The server's message is shown, the screen stays open and the stored password is
        // unchanged.
        assertTrue(AppDriver.texts(screen).contains("The old password is incorrect."));
        assertFalse(screen.isFinishing());
        assertEquals("client123", client().get("password").getAsString());
    }

    /**
     * Row 0 of the users table is the client account; Backend returns the table as a JSON string,
     * which is parsed here.
     */
    private static JsonObject client() {
        return JsonParser.parseString(Backend.table("users")).getAsJsonArray().get(0).getAsJsonObject();
    }
}
