/*
 * Drives the invitation and print search flows end to end against the backend. Both go through the
 * app's repositories, obtained from view models in ServiceLocator. Invitation codes come from a
 * link the backend itself issues. Search results are read from the view model's pendingIds once
 * SearchPrintCallback fills it.
 */
package jp.co.draratia.prm.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.di.ServiceLocator;
import app.print.PrintViewModel;
import app.print.SearchPrintCallback;
import app.sync2.SettingViewModel;
import jp.co.draratia.prm.data.model.entity.apiRequest.InvitationParam;
import jp.co.draratia.prm.data.model.entity.apiResponse.PostVerifyGroupResponse;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupInvitationResponse;
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.GsonUtil;
import jp.co.draratia.prm.util.StringUtil;
import standin.BackendServer;

/** The invitation code and the server's print search, through the app's repositories and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class InvitationAndSearchTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A new server state and local store for every test, with hasSignup set to true before
        // either test runs.
        backend = BackendTestSupport.backend();
        ConfigSetting.INSTANCE.setHasSignup(true);
    }

    @Test
    public void verificationAcceptsOnlyTheCodeOfAnInvitation() throws Exception {
        // Uses the same SettingRepository instance the setting screen's view model holds.
        SettingRepository repository = ServiceLocator.getInstance().get(SettingViewModel.class).getSettingRepository();
        // Asks the backend for an invitation and takes the URL from the parsed reply.
        String link = GsonUtil.fromJson(BackendTestSupport.Answer.of(repository::postGroupInvite).body(),
                GroupInvitationResponse.class).getInvitationUrl();
        // The code as the splash reads it from the opened link.
        String code = StringUtil.INSTANCE.toQueryParams(link).get("invitation");

        // The valid code should be verified.
        BackendTestSupport.Answer verified = BackendTestSupport.Answer.of(cb -> repository.postVerifyGroup(new InvitationParam(code), cb));
        // Prefixing the real code ensures this one differs from any issued code. Answer.of still
        // needs a response here, not an error callback.
        BackendTestSupport.Answer unknown = BackendTestSupport.Answer.of(cb -> repository.postVerifyGroup(new InvitationParam("NOT" + code), cb));

        // A verified code yields the backend's group id as the group to join.
        assertEquals(BackendServer.GROUP_ID, GsonUtil.fromJson(verified.body(), PostVerifyGroupResponse.class).getInviteGroupId());
        // The unknown code must come back as a non-successful response.
        assertFalse(unknown.successful());
    }

    @Test
    public void serverSearchGivesTheIdsOfThePrintsThatMatch() throws Exception {
        // The query "lunch" appears in trip's memo as "lunch" and in menu's title as "Lunch", but
        // nowhere in the third print. A match is therefore expected regardless of case, in title
        // or memo.
        addPrint("PRINT-trip", "School trip", "Bring lunch and a hat");
        addPrint("PRINT-menu", "Lunch menu", "");
        addPrint("PRINT-day", "Sports day", "Parents welcome");
        PrintViewModel viewModel = ServiceLocator.getInstance().get(PrintViewModel.class);

        viewModel.getPrintRepository().searchPrint("lunch", new SearchPrintCallback(viewModel));
        // pendingIds stays null until the search callback sets it.
        BackendTestSupport.await(() -> viewModel.getPendingIds().getValue() != null);

        // Matches are expected in the order the prints were registered.
        assertEquals(Arrays.asList("PRINT-trip", "PRINT-menu"), viewModel.getPendingIds().getValue());
    }

    /** Another family member's phone registers a print. */
    private void addPrint(String printId, String title, String memo) throws Exception {
        // The values are pasted into the JSON without escaping, so titles and memos passed here
        // must not contain quotes or backslashes.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/print").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"printId\":\"" + printId + "\",\"title\":\"" + title + "\",\"memo\":\"" + memo + "\"}").getBytes(StandardCharsets.UTF_8));
        // Registration must succeed before the search runs.
        assertEquals(200, c.getResponseCode());
    }
}
