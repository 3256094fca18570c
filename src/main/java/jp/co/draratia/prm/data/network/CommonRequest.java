/*
 * Drains the stored queue of pending SendRequest rows one at a time and sends each changed record
 * to the server. handleSendRequest resets the shared list listRequest and index numberRequest,
 * then HandleSendRequestLambda loads the rows and schedules callRequest. callRequest takes the row
 * at numberRequest, marks its record in the shared lisRequestQueue map, and hands it through
 * filterSendRequest to the handler for its table. That handler rebuilds a request parameter from
 * the stored record and calls a repository with a callback holding INSTANCE. The index moves only
 * when a record is missing (getDataFromDBError) or when onRequestDone runs; each of these calls
 * callRequest again, so requests go out strictly in sequence until the index passes the end of the
 * list.
 */
package jp.co.draratia.prm.data.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.PrintImageDao;
import jp.co.draratia.prm.data.local.daos.TagDAO;
import jp.co.draratia.prm.data.local.daos.TermsDAO;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.data.local.data.SendRequest;
import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.local.data.Terms;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.draratia.prm.data.model.entity.apiRequest.ColorRequestParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.EventParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.PrintImageParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.PrintParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.TagParams;
import jp.co.draratia.prm.data.model.entity.apiRequest.TaskParam;
import jp.co.draratia.prm.data.model.entity.apiRequest.UserProfileParam;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.GsonUtil;

import kotlin.text.StringsKt;

import app.concurrent.AppExecutors;

import app.calendar.DeleteEventCallback;
import app.calendar.DeleteTaskCallback;
import app.calendar.EventRepeatSync;
import app.calendar.PostEventToAWSCallback;
import app.calendar.PostTaskCallback;
import app.calendar.PutEventToAWSCallback;
import app.calendar.PutTaskCallback;

import app.print.PrintCallback;
import app.print.PrintImageCallback;
import app.print.PrintViewModel;
import app.print.PutPrintCallback;
import app.print.StringIdCallback;
import app.print.StringRefCallback;

import app.sync2.DeleteColorCallback;
import app.sync2.DeleteTagCallback;
import app.sync2.PostColorCallback;
import app.sync2.PostEventCallback;
import app.sync2.PutColorCallback;
import app.sync2.PutTagCallback;
import app.sync2.PutUserCallback;
import app.sync2.SettingViewModel;
import app.sync2.TagViewModel;

import app.di.ServiceLocator;
import app.sync2.PostTermCallback;
import viewmodel.SplashViewModel;

import callback.RequestCallback;
import ub.ActivityEvents;

/**
 * A singleton RequestCallback whose state is all static, so the INSTANCE handed to callbacks and
 * the lambdas in this package work on one shared queue.
 */
public final class CommonRequest implements RequestCallback {

    /**
     * Position in listRequest of the request now being sent. handleSendRequest resets it to 0, and
     * DataFromDBErrorLambda and OnRequestDoneLambda advance it by one.
     */
    static int numberRequest;
    /**
     * Snapshot of the stored SendRequest rows taken at the start of a pass. It is package-private
     * so HandleSendRequestLambda can fill it and the other lambdas can compare its size with
     * numberRequest.
     */
    static List<SendRequest> listRequest;

    public static final CommonRequest INSTANCE = new CommonRequest();
    /**
     * Set by handleSendRequest; it receives refreshIfSignedUp when a pass ends and any failure
     * codes. While it is null, both notifications are skipped.
     */
    private static ActivityEvents callbackRequestApi;
    private static final SplashViewModel termViewModel;
    private static final SettingViewModel settingViewModel;
    private static final TagViewModel tagSettingViewModel;
    private static final PrintViewModel registerPrintViewModel;
    private static EventRepeatSync registerEventViewModel;

    static {
        // The view models come from ServiceLocator when the class is first loaded, so each must
        // already be registered before anything touches CommonRequest; every handler reaches its
        // repository through them.
        registerEventViewModel = ServiceLocator.getInstance().get(EventRepeatSync.class);
        termViewModel = ServiceLocator.getInstance().get(SplashViewModel.class);
        settingViewModel = ServiceLocator.getInstance().get(SettingViewModel.class);
        tagSettingViewModel = ServiceLocator.getInstance().get(TagViewModel.class);
        registerPrintViewModel = ServiceLocator.getInstance().get(PrintViewModel.class);
        listRequest = new ArrayList<>();
    }

    /**
     * Private, so INSTANCE is the one object passed around as the RequestCallback.
     */
    private CommonRequest() {}

    /**
     * DEL sends only recordId; ADD and MOD reload the event and send it as an EventParam. A
     * missing event goes through getDataFromDBError so the queue still moves on. Any other type
     * builds the param but sends nothing.
     */
    private final void handleRequestEventToAWS(String recordId,
                                               String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getDEL())) {
            registerEventViewModel.getEventRepository().deleteEventToAWS(recordId,
                    new DeleteEventCallback(INSTANCE, recordId, registerEventViewModel));
        } else {
            Event event = RealmManager.Companion.createGroupEventDao().loadBy(recordId);
            if (event != null) {
                // When no relationships JSON is stored, an empty Relationships object is sent
                // rather than null, whereas a missing repeat rule is sent as null.
                Relationships relationships = new Relationships();
                if (event.getRelationships() != null) {
                    relationships =
                            new Gson().fromJson(event.getRelationships(), Relationships.class);
                }
                RepeatRule repeatRule = null;
                if (event.getRepeatRule() != null) {
                    repeatRule = new Gson().fromJson(event.getRepeatRule(), RepeatRule.class);
                }
                // The import flag is read from the imported-events table under the same id as the
                // event.
                boolean isImportFrag =
                        RealmManager.Companion.createImportedEventsDAO()
                                .getImportFrag(recordId);
                EventParam eventParam = new EventParam(
                        recordId,
                        event.getTitle(),
                        event.getStartTimestamp(),
                        event.getEndTimestamp(),
                        event.getAllDay(),
                        event.getNotifyTimestamps(),
                        event.getColorId(),
                        relationships,
                        event.getColorCode(),
                        event.getColorIds(),
                        event.getParentEventId(),
                        repeatRule,
                        event.getMemo(),
                        isImportFrag);

                if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                    registerEventViewModel.getEventRepository()
                            .postEventToAWS(eventParam,
                                    new PostEventToAWSCallback(INSTANCE, eventParam,
                                            registerEventViewModel));
                } else if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getMOD())) {
                    registerEventViewModel.getEventRepository()
                            .putEventToAWS(eventParam,
                                    new PutEventToAWSCallback(INSTANCE, eventParam,
                                            registerEventViewModel));
                }
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    /**
     * Works like the event handler, for tasks. The relationship and the subtask array are parsed
     * from JSON kept on the row; Gson returns null for a null string, so a field that was never
     * stored goes out as null.
     */
    private final void handleRequestTaskToAWS(String recordId, String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getDEL())) {
            registerEventViewModel.getEventRepository().deleteTaskToAWS(recordId,
                    new DeleteTaskCallback(INSTANCE, recordId, registerEventViewModel));
        } else {
            Task task = RealmManager.Companion.createGroupTaskDao().loadBy(recordId);
            if (task != null) {
                TaskParam taskParam = new TaskParam(
                        task.getTaskId(),
                        task.getTitle(),
                        task.getEventId(),
                        task.getTimestamp(),
                        task.getTaskType(),
                        task.getState(),
                        task.getSortNumber(),
                        task.getCreatedTimestamp(),
                        new Gson().fromJson(task.getRelationship(),
                                new TypeToken<Relationships>() {
                                }.getType()),
                        new Gson().fromJson(task.getTaskList(), new TypeToken<SubTask[]>() {
                        }.getType())
                );
                if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                    registerEventViewModel.getEventRepository()
                            .postTaskToAWS(taskParam,
                                    new PostTaskCallback(INSTANCE, taskParam,
                                            registerEventViewModel));
                } else if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getMOD())) {
                    registerEventViewModel.getEventRepository()
                            .putTaskToAWS(taskParam,
                                    new PutTaskCallback(INSTANCE, taskParam,
                                            registerEventViewModel));
                }
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    private final void handleColorRequestsToAWS(String recordId, String typeRequest) {
        // The color is loaded even for DEL, but the delete path uses only recordId.
        Color color = RealmManager.Companion.createColorDao().loadBy(recordId);
        ColorRequestParam colorParam = new ColorRequestParam();
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getDEL())) {
            settingViewModel.getSettingRepository().deleteColor(recordId, new DeleteColorCallback(INSTANCE, recordId));
        } else {
            if (color != null) {
                if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                    // colorId is set only on ADD; for MOD the color is identified by the recordId
                    // passed to putColor.
                    colorParam.setColorId(color.getColorId());
                }
                colorParam.setNickname(color.getNickname());
                colorParam.setColorCode(color.getColorCode());
                colorParam.setSex(color.getSex());
                colorParam.setBirthday(color.getBirthday());
                colorParam.setDeleteImage(color.getDeleteImage());
                colorParam.setColorLabel(GsonUtil.INSTANCE.fromJsonOrNull(color.getColorLabel(), ColorLabel.class));
                // The image goes up only when both the attachment path and the mime type are
                // non-null and not blank, and deleteImage is exactly FALSE. A null
                // deleteImage also leaves the image out.
                if (color.getAttachment() != null && !StringsKt.isBlank(color.getAttachment()) &&
                        color.getMimeType() != null && !StringsKt.isBlank(color.getMimeType()) &&
                        Objects.equals(color.getDeleteImage(), Boolean.FALSE)) {
                    colorParam.setMimeType(color.getMimeType());
                    String attachment = color.getAttachment();
                    colorParam.setAttachment(
                            attachment != null ? FileUtil.Companion.getBase64FromFile(attachment) : null);
                }
                if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                    settingViewModel.getSettingRepository().postColor(colorParam,
                            new PostColorCallback(INSTANCE, colorParam));
                } else if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getMOD())) {
                    // PutColorCallback is given recordId rather than the param, unlike
                    // PostColorCallback.
                    settingViewModel.getSettingRepository().putColor(recordId, colorParam,
                            new PutColorCallback(INSTANCE, recordId));
                }
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    /**
     * Only ADD is handled, and recordId must be the terms key written as a decimal integer; a
     * non-numeric id makes Integer.parseInt throw NumberFormatException. Example: recordId "3"
     * loads terms 3, and if its revision is 2 then postTerm(2, ...) is sent. A null revision goes
     * to getDataFromDBError.
     */
    private final void handleTermRequestsToAWS(String recordId, String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
            TermsDAO dao = RealmManager.Companion.createTermDao();
            Terms terms = dao != null ? dao.loadBy(Integer.parseInt(recordId)) : null;
            Number revision = terms != null ? terms.getRevision() : null;
            if (revision != null) {
                int revisionValue = revision.intValue();
                termViewModel.repository.postTerm(revisionValue, new PostTermCallback(
                        INSTANCE, revisionValue, termViewModel));
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    /**
     * DEL sends only recordId; ADD and MOD send the tag's id and name. ADD is paired with
     * PostEventCallback, and a tag that cannot be loaded drops the queued request.
     */
    private final void handleRequestTagToAWS(String recordId, String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getDEL())) {
            tagSettingViewModel.getTagSettingRepository().deleteTagToAWS(
                    recordId,
                    new DeleteTagCallback(INSTANCE, recordId, tagSettingViewModel)
            );
        } else {
            TagDAO dao = RealmManager.Companion.createTagDAO();
            Tag tag = dao != null ? dao.loadBy(recordId) : null;
            if (tag != null) {
                TagParams tagParams = new TagParams(tag.getTagId(), tag.getName());
                if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                    tagSettingViewModel.getTagSettingRepository().postTagToAWS(tagParams,
                            new PostEventCallback(INSTANCE, tagParams, tagSettingViewModel));
                } else if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getMOD())) {
                    tagSettingViewModel.getTagSettingRepository().putTagToAWS(tagParams,
                            new PutTagCallback(INSTANCE, tagParams, tagSettingViewModel));
                }
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    private final void handleRequestPrintToAWS(String recordId, String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getDEL())) {
            registerPrintViewModel.getPrintRepository().deletePrintToAWS(
                    recordId,
                    new StringRefCallback(INSTANCE, recordId, registerPrintViewModel)
            );
        } else {
            Print print = RealmManager.Companion.createPrintDao().loadBy(recordId);
            if (print != null) {

                // Each list is copied into a new ArrayList only when it has entries, so a null
                // list and an empty list both go out as null.
                ArrayList<String> tagList = null;
                List<String> tagIds = print.getTagIds();
                if (tagIds != null && !tagIds.isEmpty()) {
                    tagList = new ArrayList<>();
                    tagList.addAll(tagIds);
                }

                ArrayList<String> imageList = null;
                List<String> images = print.getImages();
                if (images != null && !images.isEmpty()) {
                    imageList = new ArrayList<>();
                    imageList.addAll(images);
                }

                ArrayList<String> colorList = null;
                List<String> colorIds = print.getColorIds();
                if (colorIds != null && !colorIds.isEmpty()) {
                    colorList = new ArrayList<>();
                    colorList.addAll(colorIds);
                }

                // Relationships stays null when the print stores none.
                Relationships relationship = null;
                if (print.getRelationships() != null) {
                    relationship = GsonUtil.INSTANCE.fromJson(print.getRelationships(), Relationships.class);
                }

                PrintParam printParam = new PrintParam(recordId,
                        print.getTitle(),
                        print.getStar(),
                        print.getCreatedTimestamp(),
                        print.getPrintDate(),
                        print.getColorId(),
                        tagList,
                        relationship,
                        imageList,
                        colorList,
                        print.getColorCode(),
                        print.getMemo());

                if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                    registerPrintViewModel.getPrintRepository().postPrintToAWS(printParam,
                            new PrintCallback(INSTANCE, printParam, registerPrintViewModel));
                } else if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getMOD())) {
                    registerPrintViewModel.getPrintRepository().putPrintToAWS(printParam,
                            new PutPrintCallback(INSTANCE, printParam, registerPrintViewModel));
                }
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    /**
     * The image bytes are read from the file on disk, not from the row; the row supplies the file
     * name, print id, order and cover flag.
     */
    private final void handleRequestPrintImageToAWS(String recordId, String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getDEL())) {
            registerPrintViewModel.getPrintRepository().deleteImageToAWS(recordId,
                    new StringIdCallback(INSTANCE, recordId, registerPrintViewModel));
        } else {
            PrintImageDao dao = RealmManager.Companion.createPrintImageDao();
            PrintImage image = dao != null ? dao.loadBy(recordId) : null;
            if (image != null) {
                String mimeType = image.getMimeType();
                // The file name is built from recordId and the row's mime type, falling back to
                // the JPG mime type when the row has none.
                File fileImage = new File(FileUtil.Companion.getDirectory(Constants.ImageType.Companion.getPRINT()),
                        FileUtil.Companion.getFileNameImage(recordId,
                                mimeType != null ? mimeType : Constants.MimeTypeImage.JPG.getMimeType()));
                // A missing file is handled like a missing row: the queued request is removed and
                // the queue moves to the next one.
                if (fileImage.exists()) {
                    PrintImageParam printImageParam = new PrintImageParam(
                            image.getPrintId(),
                            FileUtil.Companion.getBase64FromFile(fileImage.getAbsolutePath()),
                            image.getMimeType(),
                            image.getOrientation(),
                            image.getSeq(),
                            image.getCover(),
                            recordId
                    );
                    // Only ADD uploads the image; for MOD the param is built and nothing is sent.
                    if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getADD())) {
                        registerPrintViewModel.getPrintRepository().postPrintImageToAWS(printImageParam,
                                new PrintImageCallback(INSTANCE, printImageParam, registerPrintViewModel));
                    }
                } else {
                    getDataFromDBError(recordId);
                }
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    /**
     * Only MOD is handled; mapData copies the stored user into the profile param, which is then
     * sent with recordId.
     */
    private final void handleUserRequestsToAWS(String recordId, String typeRequest) {
        if (Objects.equals(typeRequest, Constants.TypeRequest.Companion.getMOD())) {
            User user = RealmManager.Companion.createUserDao().loadBy(recordId);
            if (user != null) {
                UserProfileParam userParams = new UserProfileParam();
                userParams.mapData(user);
                settingViewModel.getSettingRepository().putUserProfile(recordId, userParams,
                        new PutUserCallback(INSTANCE, recordId));
            } else {
                getDataFromDBError(recordId);
            }
        }
    }

    /**
     * Routes by exact table-name match, so the order of the checks does not matter. An unknown
     * table sends nothing and leaves the queue where it is.
     */
    private final void filterSendRequest(String table, String recordId, String typeRequest) {
        if (Objects.equals(table, "Event")) {
            handleRequestEventToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "Task")) {
            handleRequestTaskToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "Color")) {
            handleColorRequestsToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "PrintImage")) {
            handleRequestPrintImageToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "Print")) {
            handleRequestPrintToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "Tag")) {
            handleRequestTagToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "User")) {
            handleUserRequestsToAWS(recordId, typeRequest);
        } else if (Objects.equals(table, "Terms")) {
            handleTermRequestsToAWS(recordId, typeRequest);
        }
    }

    /**
     * Confirms the row still exists under its own id, not its recordId. A null id is looked up as
     * an empty string, and any exception during the lookup counts as not found.
     */
    private final boolean checkRequestExistDb(SendRequest sendRequest) {
        boolean isRequestExist = false;
        try {
            String id = sendRequest.getId();
            isRequestExist = RealmManager.Companion.createSendRequestDao()
                    .loadBy(id != null ? id : "") != null;
        } catch (Exception e) {
            // a failed lookup counts as a missing request
        }

        return isRequestExist;
    }

    /**
     * Posts DataFromDBErrorLambda to the main executor, which deletes the queued rows for recordId
     * and moves on to the next request. It throws when AppExecutors has not been initialised; if
     * there is no main executor, nothing runs.
     */
    private final void getDataFromDBError(String recordId) {
        DataFromDBErrorLambda command = new DataFromDBErrorLambda(recordId);
        AppExecutors executors = AppExecutors.instance;
        if (executors == null) {
            throw sneakyThrow(new Exception("function init() must call before use this function. you only call one time init() when application created"));
        }
        AppExecutors.MainThreadExecutor mainThread = executors.mainExecutor;
        if (mainThread != null) {
            mainThread.execute(command::invoke);
        }
    }

    /**
     * Sends the request at numberRequest, or ends the pass. Example: with three rows loaded, after
     * the third completes numberRequest is 3, so 3 > 3 fails and the callback's refreshIfSignedUp
     * runs instead.
     */
    final void callRequest() {
        if (listRequest.size() > numberRequest) {
            SendRequest request = listRequest.get(numberRequest);
            // If the row is gone, or its record is already in lisRequestQueue, the method returns
            // without sending anything and without moving numberRequest.
            if (checkRequestExistDb(request)) {

                Map<String, String> lisRequestQueue = Constants.RequestQueue.Companion.getLisRequestQueue();
                // skip records that are already being sent
                if (!lisRequestQueue.containsKey(request.getRecordId())) {
                    DebugLog.INSTANCE.i("callRequest=====:: " + request.getRecordId());

                    String recordId = request.getRecordId();
                    String id = request.getId();
                    // The record is marked in flight before dispatch, keyed by recordId with the
                    // row id as the value; nulls are stored as empty strings.
                    lisRequestQueue.put(recordId != null ? recordId : "", id != null ? id : "");

                    String type = request.getType();
                    // A request with no type is sent as ADD.
                    filterSendRequest(request.getTable(),
                            recordId != null ? recordId : "",
                            type != null ? type : Constants.TypeRequest.Companion.getADD());
                }

            }
        } else {
            ActivityEvents callback = callbackRequestApi;
            if (callback != null) {
                callback.refreshIfSignedUp();
            }
        }
    }

    /**
     * Moves to the main executor to run OnRequestDoneLambda, which advances the queue and, on
     * success, deletes the stored request. It has the same initialisation requirement as
     * getDataFromDBError.
     */
    @Override
    public void onRequestDone(boolean isSuccess, String recordId) {
        OnRequestDoneLambda command = new OnRequestDoneLambda(recordId, isSuccess);
        AppExecutors executors = AppExecutors.instance;
        if (executors == null) {
            throw sneakyThrow(new Exception("function init() must call before use this function. you only call one time init() when application created"));
        }
        AppExecutors.MainThreadExecutor mainThread = executors.mainExecutor;
        if (mainThread != null) {
            mainThread.execute(command::invoke);
        }
    }

    /**
     * Only forwards the code to the callback. It neither advances numberRequest nor removes
     * recordId from lisRequestQueue.
     */
    @Override
    public void onRequestFail(int code, String recordId) {
        ActivityEvents callback = callbackRequestApi;
        if (callback != null) {
            callback.onRequestFail(code);
        }
    }

    /**
     * When the user has not signed up, it only calls refreshIfSignedUp. Otherwise it stores the
     * callback and clears the list and index before the load is posted, so each pass starts again
     * from the first stored row.
     */
    public final void handleSendRequest(ActivityEvents callback) {
        if (!ConfigSetting.INSTANCE.getHasSignup()) {
            callback.refreshIfSignedUp();
            return;
        }

        callbackRequestApi = callback;
        listRequest.clear();
        numberRequest = 0;

        HandleSendRequestLambda command = HandleSendRequestLambda.INSTANCE;
        AppExecutors executors = AppExecutors.instance;
        if (executors == null) {
            throw sneakyThrow(new Exception("function init() must call before use this function. you only call one time init() when application created"));
        }
        AppExecutors.MainThreadExecutor mainThread = executors.mainExecutor;
        if (mainThread != null) {
            mainThread.execute(command::invoke);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T, inferred as RuntimeException at the call sites, lets a checked Exception
        // escape without being declared. The RuntimeException return type only lets callers write
        // throw, since the method never returns.
        throw (T) thrown;
    }
}
