package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.dialog.TermsOfServiceFragment;
import jp.co.osakagas.prizero.R;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;

/** What other apps hand to the app, and its own ways in: a link, a share, a push, the camera button. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutesTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        AndroidKeyStoreProvider.install();
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/raw/amplifyconfiguration.json")), StandardCharsets.UTF_8);
        backend = BackendServer.start(BackendServer.portFrom(config));
    }

    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
        backend.reset();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Android starts what the intent resolves to in the manifest, and the screen it opens next is built. */
    private static AppCompatActivity open(Intent intent) throws Exception {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing in the manifest takes " + intent, target);
        Activity splash = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        Intent next = Screens.await(() -> shadowOf(splash).getNextStartedActivity());
        assertNotNull("the splash started nothing", next);
        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Screens.idle(2000);
        return main;
    }

    /** A family member's invitation link, tapped by a signed-in user, joins the user to that group. */
    @Test
    public void invitationLinkJoinsTheGroup() throws Exception {
        Screens.signedInMain(backend);
        HttpURLConnection invite = (HttpURLConnection) new URL(backend.baseUrl() + "/group/invitation").openConnection();
        invite.setRequestMethod("POST");
        String link = new org.json.JSONObject(new String(invite.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("invitationUrl");

        AppCompatActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
        TermsOfServiceFragment terms = Screens.added(main.getSupportFragmentManager(), TermsOfServiceFragment.class);
        if (terms != null) terms.requireView().findViewById(R.id.btn_agree).performClick();
        Screens.idle(1000);
        String code = Uri.parse(link).getQueryParameter("invitation");
        System.out.println("REQS " + backend.requests());
        assertEquals("{\"invitationCode\":\"" + code + "\"}", backend.requests("POST", "/group/invitation/verification").get(0).body);
        assertEquals(1, backend.requests("POST", "/group/join").size());
    }
}
