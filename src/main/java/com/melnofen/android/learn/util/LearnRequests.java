/*
 * Builds the client's server calls in two ways. Most methods assemble key/value parameter lists
 * and return a RequestSpec or AttachmentRequestSpec that pairs an endpoint, an HTTP method string,
 * a response class and a parser wired to a view-object factory; these make no network call here.
 * The rest, covering push registration, license check, login, system time and the login URL, pass
 * their parameters to DataCallUtil and return its result or text directly. Course-section reads
 * share the "courseData" endpoint and differ only in the course_section value, extra ids and an
 * optional group_id from addGroupIdParam. The class holds no state; the current school, cookies
 * and the last redirect URL are read through DataCallUtil, and custom login runs getCustomAuth,
 * then getCustomAuthDevice, then the recursive pollLogin.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.melnofen.android.core.exception.CoreRuntimeException;
import com.melnofen.android.core.request.AttachmentRequestSpec;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.AnalyticsSession;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.AppVersionInfo;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.RequestUrlBuilder;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.core.util.StreamUtils;
import com.melnofen.android.core.util.UrlUtils;
import com.melnofen.android.core.util.ValidationMode;
import com.melnofen.android.learn.activity.LoginWebActivity;
import com.melnofen.android.learn.response.assessment.AssessmentInfo;
import com.melnofen.android.learn.response.assessment.AssessmentInfoHandler;
import com.melnofen.android.learn.response.assessment.AssessmentQuestionsData;
import com.melnofen.android.learn.response.assessment.AssessmentQuestionsHandler;
import com.melnofen.android.learn.sorting.ReversedList;
import com.melnofen.android.learn.request.PlainRequest;
import com.melnofen.android.learn.request.RequestTask;
import com.melnofen.android.learn.request.SecureRequest;
import com.melnofen.android.learn.response.license.LicenseCheckParser;
import com.melnofen.android.learn.response.license.LicenseCheckResult;
import com.melnofen.android.learn.options.Option;
import com.melnofen.android.learn.options.OptionEntry;
import com.melnofen.android.learn.options.OptionEntryFactory;
import com.melnofen.android.learn.options.Options;
import com.melnofen.android.learn.options.OptionsParser;
import com.melnofen.android.learn.grades.GradeEntryFactory;
import com.melnofen.android.learn.grades.GradeItemFactory;
import com.melnofen.android.learn.grades.GradeEntry;
import com.melnofen.android.learn.uiwrapper.AnnouncementViewObject;
import com.melnofen.android.learn.uiwrapper.PersonNameItem;
import com.melnofen.android.learn.uiwrapper.CourseMapItem;
import com.melnofen.android.learn.uiwrapper.ActivityItem;
import com.melnofen.android.learn.uiwrapper.CourseItem;
import com.melnofen.android.learn.uiwrapper.FlaggedPointsItem;
import com.melnofen.android.learn.uiwrapper.DescriptionItem;
import com.melnofen.android.learn.uiwrapper.GradeItem;
import com.melnofen.android.learn.uiwrapper.GroupItem;
import com.melnofen.android.learn.uiwrapper.AttachmentItem;
import com.melnofen.android.learn.uiwrapper.PlainTitleViewObject;
import com.melnofen.android.learn.uiwrapper.PersonViewObject;
import com.melnofen.android.learn.uiwrapper.CourseMapItem2;
import com.melnofen.android.learn.uiwrapper.LinkViewObject;
import com.melnofen.android.learn.uiwrapper.UserItem;
import com.melnofen.android.learn.uiwrapper.ThreadViewObject;
import com.melnofen.android.learn.uiwrapper.entry.ByUserItem;
import com.melnofen.android.learn.uiwrapper.entry.ModifiedItem;
import com.melnofen.android.learn.uiwrapper.entry.CreatedItem;
import com.melnofen.android.learn.uiwrapper.content.FileSizeItem;
import com.melnofen.android.learn.uiwrapper.cards.BlogEntryCard;
import com.melnofen.android.learn.uiwrapper.cards.CommentCard;
import com.melnofen.android.learn.uiwrapper.cards.JournalCard;
import com.melnofen.logging.Logger;
import com.melnofen.analytics.events.NavigationEvents;
import com.melnofen.a.d.announcements.AnnouncementList;
import com.melnofen.a.d.announcements.AnnouncementParser;
import com.melnofen.a.d.blogs.BlogList;
import com.melnofen.blog.Blog;
import com.melnofen.blog.BlogParser;
import com.melnofen.a.d.b.comment.CommentHandler;
import com.melnofen.a.d.b.comment.CommentList;
import com.melnofen.a.d.b.content.ContentHandler;
import com.melnofen.a.d.b.content.ContentItem;
import com.melnofen.a.d.b.course.CourseHandler;
import com.melnofen.a.d.b.course.CourseInfo;
import com.melnofen.a.d.b.map.ContentMap;
import com.melnofen.a.d.b.map.MapHandler;
import com.melnofen.feed.FeedIndex;
import com.melnofen.course.CourseIndex;
import com.melnofen.forums.ForumList;
import com.melnofen.forums.ForumParser;
import com.melnofen.gradebook.GradeList;
import com.melnofen.gradebook.GradeParser;
import com.melnofen.groups.Group;
import com.melnofen.groups.GroupParser;
import com.melnofen.groupsettings.GroupSettingsList;
import com.melnofen.groupsettings.GroupSettingsParser;
import com.melnofen.core.response.parsers.journal.JournalHandler;
import com.melnofen.core.response.parsers.journal.JournalList;
import com.melnofen.core.response.parsers.login.LoginHandler;
import com.melnofen.core.response.parsers.login.LoginResponse;
import com.melnofen.core.response.parsers.empty.EmptyResponse;
import com.melnofen.core.response.parsers.empty.EmptyResponseHandler;
import com.melnofen.core.response.parsers.posts.PostList;
import com.melnofen.core.response.parsers.posts.PostsHandler;
import com.melnofen.a.d.placeholder.Placeholder;
import com.melnofen.a.d.placeholder.PlaceholderItemParser;
import com.melnofen.a.d.placeholder.PlaceholderItem;
import com.melnofen.a.d.placeholder.PlaceholderParser;
import com.melnofen.core.response.parsers.students.StudentHandler;
import com.melnofen.core.response.parsers.students.StudentList;
import com.melnofen.school.config.School;
import com.melnofen.school.config.SchoolList;
import com.melnofen.school.config.SchoolListHandler;
import com.melnofen.tasks.TaskList;
import com.melnofen.tasks.TaskListHandler;
import com.melnofen.threads.ThreadsHandler;
import com.melnofen.threads.ThreadsResponse;
import com.melnofen.tools.ToolList;
import com.melnofen.tools.ToolParser;
import com.melnofen.api.LoginException;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.FibonacciEncoder;
import com.melnofen.util.StringUtils;
import com.melnofen.util.TimeUtil;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static methods with no fields, so every call builds a new parameter list and
 * a new handler or parser, and callers may use the returned specs independently.
 */
public class LearnRequests
{
  /**
   * Appends group_id only for a non-null id, so a null leaves the request unscoped while an empty
   * string is still sent as an empty group_id. It adds to the caller's list in place, so that list
   * must support add, which the CollectionUtils.listOf results used throughout this class are
   * relied on to do.
   */
  private static void addGroupIdParam(String groupId, List<KeyType> params)
  {
    if (groupId != null) {
      params.add(CollectionUtils.pair("group_id", groupId));
    }
  }
  
  /**
   * Registers this device's push token for one school instance. It returns null without any
   * request when an argument is missing, and otherwise returns whatever DataCallUtil.postForObject
   * parses through GradeEntryFactory, cast to GradeEntry.
   */
  public static GradeEntry addPushUser(Context context, String userId, String schoolId, String registrationId)
  {
    // All four inputs are checked, including userId, but userId is not among the fields sent
    // below; it only acts as a precondition. Both null and empty strings fail
    // StringUtils.isNotEmpty here.
    if ((context == null) || (!StringUtils.isNotEmpty(userId)) || (!StringUtils.isNotEmpty(schoolId)) || (!StringUtils.isNotEmpty(registrationId)))
    {
      Logger.debug("C2DM: Unable to add user to MLCS, because either of the following is empty: context, userId, schoolId, or registrationId");
      return null;
    }
    String appVersion = DeviceUtils.getAppVersion(context);
    String deviceId = DeviceUtils.getDeviceId2(context);
    
    // hardware_platform and hardware_version both carry the fixed value "android"; the real app
    // version and device id come from DeviceUtils at call time.
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("learn_instance_id", schoolId), CollectionUtils.pair("device_token", registrationId), CollectionUtils.pair("app_name", "mobilelearn"), CollectionUtils.pair("hardware_platform", "android"), CollectionUtils.pair("app_version", appVersion), CollectionUtils.pair("hardware_version", "android"), CollectionUtils.pair("device_id", deviceId) });
    // The endpoint string ends in "?", unlike the other push paths in this class; the form fields
    // are passed to DataCallUtil separately.
    return (GradeEntry)DataCallUtil.postForObject(context, new GradeEntryFactory(), "push/add_user?", formFields, ServiceType.LEARN, 1, null);
  }
  
  /**
   * Mirror of addPushUser with the same guard and null return, but it sends only five fields:
   * app_version and hardware_version are omitted. The result is parsed by GradeItemFactory into
   * the grades GradeItem, which is a different type from the uiwrapper GradeItem imported above,
   * hence the fully qualified name.
   */
  public static com.melnofen.android.learn.grades.GradeItem removePushUser(Context context, String userId, String schoolId, String registrationId)
  {
    if ((context == null) || (!StringUtils.isNotEmpty(userId)) || (!StringUtils.isNotEmpty(schoolId)) || (!StringUtils.isNotEmpty(registrationId)))
    {
      Logger.debug("C2DM: Unable to remove user from MLCS, because either of the following is empty: context, userId, schoolId, or registrationId");
      return null;
    }
    String deviceId = DeviceUtils.getDeviceId2(context);
    
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("learn_instance_id", schoolId), CollectionUtils.pair("device_token", registrationId), CollectionUtils.pair("app_name", "mobilelearn"), CollectionUtils.pair("hardware_platform", "android"), CollectionUtils.pair("device_id", deviceId) });
    return (com.melnofen.android.learn.grades.GradeItem)DataCallUtil.postForObject(context, new GradeItemFactory(), "push/remove_user", formFields, ServiceType.LEARN, 1, null);
  }
  
  /**
   * Push registration keyed by client_id instead of learn_instance_id. It goes to
   * ServiceType.MLCS, whereas addPushUser and removePushUser use ServiceType.LEARN. Missing inputs
   * return null without a request.
   */
  public static Placeholder addPushUserForSchool(Context context, String clientId, String registrationId)
  {
    if ((context == null) || (!StringUtils.isNotEmpty(clientId)) || (!StringUtils.isNotEmpty(registrationId)))
    {
      Logger.debug("C2DM: Unable to add user to MLCS for notifications, because either of the following is empty: context, clientId, or registrationId");
      return null;
    }
    
    String appVersion = DeviceUtils.getAppVersion(context);
    String deviceId = DeviceUtils.getDeviceId2(context);
    
    // No hardware_version field is sent here, unlike addPushUser.
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("client_id", clientId), CollectionUtils.pair("device_token", registrationId), CollectionUtils.pair("app_name", "mobilelearn"), CollectionUtils.pair("hardware_platform", "android"), CollectionUtils.pair("app_version", appVersion), CollectionUtils.pair("device_id", deviceId) });
    return (Placeholder)DataCallUtil.postForObject(context, new PlaceholderParser(), "push/add_user_for_school", formFields, ServiceType.MLCS, 1, null);
  }
  
  /**
   * Builds a GET spec that searches for schools by name and sends the carrier and device details
   * along with the search. The confirm argument is sent as client_id. The result is parsed into a
   * SchoolList whose rows come from PlainTitleViewObject.
   */
  public static RequestSpec getRegistrationInfo(Context context, String name, String confirm)
  {
    // The context must be non-null and able to supply TelephonyManager; there is no guard, so a
    // null context fails here.
    TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    String carrier = mTelephonyMgr.getNetworkOperatorName();
    String carrierCode = mTelephonyMgr.getNetworkOperator();
    String deviceName = DeviceUtils.getDeviceModel();
    
    // Empty or null carrier values are replaced by the literal text "null" so the server always
    // receives both keys. For example, a device without a SIM network sends carrier_name=null.
    carrier = StringUtils.isEmpty(carrier) ? "null" : carrier;
    carrierCode = StringUtils.isEmpty(carrierCode) ? "null" : carrierCode;
    
    // name is reassigned before the handler is built, so an empty search makes both the q
    // parameter and the SchoolListHandler see the four-letter string "null".
    name = StringUtils.isEmpty(name) ? "null" : name;
    
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("q", name), CollectionUtils.pair("carrier_code", carrierCode), CollectionUtils.pair("carrier_name", carrier), CollectionUtils.pair("device_name", deviceName), CollectionUtils.pair("platform", "ANDROID"), CollectionUtils.pair("client_id", confirm) });
    return new RequestSpec(SchoolList.class, new SchoolListHandler(name, PlainTitleViewObject.createFactory()), "b2_registration/refresh_info", formFields, context, ServiceType.MLCS, "GET", Integer.valueOf(1), false);
  }
  
  /**
   * Same carrier and device gathering as getRegistrationInfo, but without a search term, against
   * "b2_registration/match_production". clientId is sent as given with no empty check.
   */
  public static RequestSpec getProductionMatch(Context context, String clientId)
  {
    TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    String carrier = mTelephonyMgr.getNetworkOperatorName();
    String carrierCode = mTelephonyMgr.getNetworkOperator();
    String deviceName = DeviceUtils.getDeviceModel();
    
    carrier = StringUtils.isEmpty(carrier) ? "null" : carrier;
    carrierCode = StringUtils.isEmpty(carrierCode) ? "null" : carrierCode;
    
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("client_id", clientId), CollectionUtils.pair("carrier_name", carrier), CollectionUtils.pair("carrier_code", carrierCode), CollectionUtils.pair("platform", "ANDROID"), CollectionUtils.pair("device_name", deviceName) });
    
    // Unlike getRegistrationInfo, no search term is sent. The handler gets an empty name and the
    // school factory rather than the PlainTitleViewObject factory.
    return new RequestSpec(SchoolList.class, new SchoolListHandler("", School.createSchoolFactory()), "b2_registration/match_production", formFields, context, ServiceType.MLCS, "GET", Integer.valueOf(3), false);
  }
  
  /**
   * Asks the server which licenses apply to this install and returns the parsed
   * LicenseCheckResult. It returns a local all-granted result in one mode and null if the JSON
   * body cannot be built.
   */
  public static LicenseCheckResult checkLicense(Context context, List<String> purchasedLicenses, String learnInstanceId, boolean previousEnrollmentCachePresent, String screenSize, String learnPk)
  {
    // Validated non-internal builds are licensed without asking the server.
    if ((ValidationMode.valid == HostConfig.getValidationMode()) && (!HostConfig.isInternalRelease()))
    {
      // One fixed-size empty list from Arrays.asList is passed in all six list slots, so the
      // result shares a single instance across those fields, and an empty string fills the last
      // argument.
      List<String> emptyList = Arrays.asList(new String[0]);
      return new LicenseCheckResult(true, emptyList, emptyList, emptyList, emptyList, emptyList, emptyList, "");
    }
    JSONObject jsonBody = new JSONObject();
    try
    {
      jsonBody.put("learn_instance_id", learnInstanceId);
      jsonBody.put("screen_size", screenSize);
      jsonBody.put("platform", "ANDROID");
      // locale.toString() yields forms such as en_US; the deprecated Configuration.locale field is
      // read directly.
      jsonBody.put("locale", context.getResources().getConfiguration().locale.toString());
      
      ValidationMode validationMode = HostConfig.getValidationMode();
      
      // purchased_licenses is added only when the list has entries and the validation mode is not
      // invalid; otherwise the key is absent from the JSON rather than sent as an empty array.
      if ((CollectionUtils.isNotEmpty(purchasedLicenses)) && (validationMode != ValidationMode.invalid)) {
        jsonBody.put("purchased_licenses", new JSONArray(purchasedLicenses));
      }
      
      TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      // Uses the network operator code (MCC+MNC), whereas postLogin and getHelpUrl send the SIM
      // operator name.
      String carrierCode = mTelephonyMgr.getNetworkOperator();
    
      jsonBody.put("carrier_code", carrierCode);
      jsonBody.put("ver", DeviceUtils.getAppVersion(context));
      jsonBody.put("learn_pk", learnPk);
      jsonBody.put("os_version", DeviceUtils.getOsVersion());
      jsonBody.put("device_id", DeviceUtils.getDeviceId2(context));
    }
    catch (JSONException e)
    {
      // Callers must handle a null result, which only this failure path produces within this
      // method; the early licensed path never returns null.
      Logger.error("Unable to create license check call", e);
      return null;
    }
    // The whole JSON object travels as one form field named json, so the server sees a single
    // string parameter rather than individual fields.
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("json", jsonBody.toString()) });
    
    return (LicenseCheckResult)DataCallUtil.postForObject(context, new LicenseCheckParser(), "learn/license_check", formFields, ServiceType.MLCS, 1, null);
  }
  
  /**
   * Builds a GET spec for the user's enrollments, filtered to courses or to organisations by the
   * flag. Grades are explicitly excluded from the response.
   */
  public static RequestSpec getEnrollments(Activity activity, boolean showCourses)
  {
    List<KeyType> params = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_type", showCourses ? "COURSE" : "ORG"), CollectionUtils.pair("include_grades", "false") });
    
    ObjectFactory factory = CourseItem.create(activity);
    // The same flag is given to RequestTask so the handler knows which kind of enrollment it is
    // parsing; each item is built by the CourseItem factory bound to the activity.
    RequestTask handler = new RequestTask(showCourses, factory);
    // The declared response class depends on the flag: SecureRequest for courses, PlainRequest for
    // organisations.
    Class<?> responseClass = showCourses ? SecureRequest.class : PlainRequest.class;
    
    return new RequestSpec(responseClass, handler, "enrollments", params, activity, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Same parameters and handler as getEnrollments, but it builds the query URL itself with
   * UrlUtils and returns the parsed CourseIndex from DataCallUtil.getForObject directly instead of
   * a spec.
   */
  public static CourseIndex getEnrollmentsSync(Context context, boolean showCourses)
  {
    List<KeyType> params = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_type", showCourses ? "COURSE" : "ORG"), CollectionUtils.pair("include_grades", "false") });
    
    ObjectFactory factory = CourseItem.create(context);
    RequestTask handler = new RequestTask(showCourses, factory);
    String url = UrlUtils.buildUrl("enrollments", params);
    return (CourseIndex)DataCallUtil.getForObject(context, handler, url, ServiceType.LEARN, Integer.valueOf(1));
  }
  
  /**
   * Builds the activity-feed request for courses or organisations with notifications included.
   * ReversedList receives the flag and the ActivityItem factory to parse the feed into a
   * FeedIndex.
   */
  public static RequestSpec getDashboard(Context context, boolean showCourses)
  {
    String courseType = showCourses ? "COURSE" : "ORG";
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_type", courseType), CollectionUtils.pair("with_notifications", "true") });
    return new RequestSpec(FeedIndex.class, new ReversedList(showCourses, ActivityItem.create(context)), "dashboard", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Single-course detail keyed by course_id; people in the response are built by the
   * PersonNameItem factory.
   */
  public static RequestSpec getCourseDetail(Context context, String courseId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId) });
    return new RequestSpec(CourseInfo.class, new CourseHandler(PersonNameItem.create(context)), "courseDetail", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Fetches the course's content map; entries are built through the CourseMapItem2 factory, not
   * the CourseMapItem factory used by getTools.
   */
  public static RequestSpec getCourseMap(Context context, String courseId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId) });
    return new RequestSpec(ContentMap.class, new MapHandler(CourseMapItem2.createFactory()), "courseMap", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Groups section of courseData for one course; no group_id is added because the request lists
   * the groups themselves.
   */
  public static RequestSpec getCourseGroups(Context context, String courseId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "GROUPS"), CollectionUtils.pair("course_id", courseId) });
    GroupSettingsParser parser = new GroupSettingsParser(GroupItem.create());
    return new RequestSpec(GroupSettingsList.class, parser, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Convenience overload: a null group means addGroupIdParam adds nothing, so the grades are
   * unscoped.
   */
  public static RequestSpec getCourseGradesDefault(Context context, String courseId)
  {
    return getCourseGrades(context, courseId, null);
  }
  
  /**
   * Grades section of courseData, optionally scoped to a group. The GradeItem factory also
   * receives courseId, so the parsed rows know their course.
   */
  public static RequestSpec getCourseGrades(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "GRADES"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    GradeParser parser = new GradeParser(GradeItem.create(context, courseId));
    return new RequestSpec(GradeList.class, parser, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Convenience overload for the course-wide roster with no group filter.
   */
  public static RequestSpec getRosterDefault(Context context, String courseId)
  {
    return getRoster(context, courseId, null);
  }
  
  /**
   * Roster section of courseData; people are built by the PersonViewObject factory, which needs
   * the context.
   */
  public static RequestSpec getRoster(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "ROSTER"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    StudentHandler handler = new StudentHandler(PersonViewObject.createFactory(context));
    return new RequestSpec(StudentList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Journals section, optionally group-scoped; the journal list is parsed with JournalCard views.
   */
  public static RequestSpec getJournals(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "JOURNALS"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    JournalHandler handler = new JournalHandler(JournalCard.createFactory(context));
    return new RequestSpec(JournalList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Blogs section; the parser here is the BlogParser from the blogs package, distinct from the
   * com.melnofen.blog BlogParser used for entries, and it builds ModifiedItem views.
   */
  public static RequestSpec getBlogs(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "BLOGS"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    com.melnofen.a.d.blogs.BlogParser handler = new com.melnofen.a.d.blogs.BlogParser(ModifiedItem.createFactory(context));
    return new RequestSpec(BlogList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Tasks section; tasks become LinkViewObject rows.
   */
  public static RequestSpec getTasks(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "TASKS"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    TaskListHandler handler = new TaskListHandler(LinkViewObject.createFactory());
    return new RequestSpec(TaskList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Convenience overload for course-wide announcements with no group filter.
   */
  public static RequestSpec getAnnouncementsDefault(Context context, String courseId)
  {
    return getAnnouncements(context, courseId, null);
  }
  
  /**
   * Announcements section; the view factory is bound to both the context and the course id.
   */
  public static RequestSpec getAnnouncements(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "ANNOUNCEMENTS"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    AnnouncementParser handler = new AnnouncementParser(AnnouncementViewObject.createFactory(context, courseId));
    return new RequestSpec(AnnouncementList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Forums section, optionally group-scoped; each forum becomes a DescriptionItem row.
   */
  public static RequestSpec getForums(Context context, String courseId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "FORUMS"), CollectionUtils.pair("course_id", courseId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    ForumParser parser = new ForumParser(DescriptionItem.create());
    return new RequestSpec(ForumList.class, parser, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Threads of one forum; forum_id is always sent, while group_id is added only when a group is
   * selected.
   */
  public static RequestSpec getThreads(Context context, String courseId, String forumId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "THREADS"), CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("forum_id", forumId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    ThreadsHandler handler = new ThreadsHandler(ThreadViewObject.createFactory(context));
    return new RequestSpec(ThreadsResponse.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Posts of one thread. The handler takes two factories, one for attachments and one for file
   * sizes, both built from the context.
   */
  public static RequestSpec getPosts(Context context, String courseId, String threadId, String selectedGroupId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", "POSTS"), CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("thread_id", threadId) });
    addGroupIdParam(selectedGroupId, formFields);
    
    PostsHandler handler = new PostsHandler(AttachmentItem.createFactory(context), FileSizeItem.createFactory(context));
    return new RequestSpec(PostList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * One method serves both blog and journal entries. isBlog selects the course_section value and
   * the view factory, while the response class is Blog in both cases.
   */
  public static RequestSpec getBlogOrJournalEntries(Context learnActivity, String courseId, String blogId, String selectedGroupId, boolean isBlog)
  {
    String section = isBlog ? "BLOG_ENTRIES" : "JOURNAL_ENTRIES";
    
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", section), CollectionUtils.pair("course_id", courseId) });
    
    // group_id and blog_id are exclusive: with a group selected, blogId is not sent at all. For
    // example, selectedGroupId "g1" with blogId "b9" sends only group_id=g1.
    if (selectedGroupId != null) {
      formFields.add(CollectionUtils.pair("group_id", selectedGroupId));
    } else {
      formFields.add(CollectionUtils.pair("blog_id", blogId));
    }
    // Blog entries use ByUserItem views and journal entries use BlogEntryCard views, through the
    // same BlogParser class.
    BlogParser parser = isBlog ? new BlogParser(ByUserItem.createFactory(learnActivity)) : new BlogParser(BlogEntryCard.createFactory(learnActivity));
    
    return new RequestSpec(Blog.class, parser, "courseData", formFields, learnActivity, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Comments for a blog or journal entry. Both kinds send the id under blog_entry_id, and only
   * course_section and the view factory change with the flag.
   */
  public static RequestSpec getEntryComments(Context context, String courseId, String entryId, String selectedGroupId, boolean isBlogComment)
  {
    String section = isBlogComment ? "BLOG_ENTRY_COMMENTS" : "JOURNAL_ENTRY_COMMENTS";
    
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_section", section), CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("blog_entry_id", entryId) });
    
    addGroupIdParam(selectedGroupId, formFields);
    
    // Blog comments use CreatedItem views; journal comments use CommentCard views.
    CommentHandler handler = isBlogComment ? new CommentHandler(CreatedItem.createFactory(context)) : new CommentHandler(CommentCard.createFactory(context));
    
    return new RequestSpec(CommentList.class, handler, "courseData", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Tool list for a course or group. group_id is always paired here rather than going through
   * addGroupIdParam, so the key is present even when groupId is null.
   */
  public static RequestSpec getTools(Context context, String courseId, String groupId)
  {
    ToolParser parser = new ToolParser(CourseMapItem.create());
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("group_id", groupId) });
    return new RequestSpec(ToolList.class, parser, "toolsList", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Group detail keyed by course and group; members are built by the UserItem factory.
   */
  public static RequestSpec getGroupDetail(Context context, String courseId, String groupId)
  {
    GroupParser parser = new GroupParser(UserItem.create());
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("group_id", groupId) });
    return new RequestSpec(Group.class, parser, "groupDetail", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Detail of one content item; only file entries get a factory, from FileSizeItem.
   */
  public static RequestSpec getContentDetail(Context context, String courseId, String contentId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("content_id", contentId) });
    
    ObjectFactory fileFactory = FileSizeItem.createFactory(context);
    ContentHandler handler = new ContentHandler(fileFactory);
    return new RequestSpec(ContentItem.class, handler, "contentDetail", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * State change for one task, sent as a plain POST through AttachmentRequestSpec with no
   * attachment list. The response is parsed into a Placeholder.
   */
  public static RequestSpec changeTaskStatus(Context context, String taskId, String status)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("task_id", taskId), CollectionUtils.pair("task_status", status) });
    return new AttachmentRequestSpec(Placeholder.class, new PlaceholderParser(), "changeTaskStatus", formFields, context, ServiceType.LEARN, "POST", Integer.valueOf(1), false);
  }
  
  /**
   * Submits an assessment attempt as a multipart-style POST. Identifiers travel as form fields,
   * while answers and files go in the spec's separate answer and file slots.
   */
  public static RequestSpec submitAssessment(Context context, String courseId, String contentId, String assessmentId, int numQuestions, List<KeyType> questionAnswers, List nativeFiles)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("content_id", contentId), CollectionUtils.pair("assessment_id", assessmentId) });
    // This appends numAnswers to the caller's questionAnswers list itself, so the list must be
    // mutable and reusing it adds another numAnswers pair on every call. The count is the question
    // total passed in, not the size of the list.
    questionAnswers.add(CollectionUtils.pair("numAnswers", String.valueOf(numQuestions)));
    
    PlaceholderItemParser handler = new PlaceholderItemParser();
    // The HTTP method string "POST w/ Attachment" is what the spec receives here, as opposed to
    // plain "POST"; the attachments slot is null because answers and files are passed as the last
    // two arguments.
    return new AttachmentRequestSpec(PlaceholderItem.class, handler, "assessment/submit", formFields, context, ServiceType.LEARN, "POST w/ Attachment", Integer.valueOf(1), false, null, questionAnswers, nativeFiles);
  }
  
  /**
   * Creates a content item with title, body, availability, view tracking and date window. Booleans
   * are sent as "true" or "false". courseId is not a form field; it is given to the spec after the
   * attachment list.
   */
  public static RequestSpec postContentItem(Context context, String courseId, String contentId, String title, String text, String startDate, String endDate, boolean showToStudents, boolean trackViews, List attachments)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("content_id", contentId), CollectionUtils.pair("content_item_title", title), CollectionUtils.pair("content_item_body", text), CollectionUtils.pair("is_available", Boolean.toString(showToStudents)), CollectionUtils.pair("track_num_views", Boolean.toString(trackViews)), CollectionUtils.pair("start_date", startDate), CollectionUtils.pair("end_date", endDate) });
    
    PlaceholderItemParser handler = new PlaceholderItemParser();
    return new AttachmentRequestSpec(PlaceholderItem.class, handler, "postContentItem", formFields, context, ServiceType.LEARN, "POST w/ Attachment", Integer.valueOf(1), false, attachments, courseId);
  }
  
  /**
   * Posts a course announcement as plain POST. Only subject and body are form fields; courseId
   * goes to the spec's trailing argument, and the attachment slot is null.
   */
  public static RequestSpec postAnnouncement(Context context, String courseId, String subject, String details)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("announcement_subject", subject), CollectionUtils.pair("announcement_body", details) });
    
    PlaceholderItemParser handler = new PlaceholderItemParser();
    return new AttachmentRequestSpec(PlaceholderItem.class, handler, "postAnnouncement", formFields, context, ServiceType.LEARN, "POST", Integer.valueOf(1), false, null, courseId);
  }
  
  /**
   * Posts to a discussion forum. Supplying replyId adds message_id, which marks the post as a
   * reply; a null replyId leaves it out. group_id is added only for a non-null group.
   */
  public static RequestSpec postDiscussionPost(Context context, String courseId, String groupId, String forumId, String replyId, String subject, String body, List attachments)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("forum_id", forumId), CollectionUtils.pair("message_subject", subject), CollectionUtils.pair("message_body", body) });
    
    addGroupIdParam(groupId, formFields);
    if (replyId != null) {
      formFields.add(CollectionUtils.pair("message_id", replyId));
    }
    PlaceholderItemParser handler = new PlaceholderItemParser();
    return new AttachmentRequestSpec(PlaceholderItem.class, handler, "discussionBoardPost", formFields, context, ServiceType.LEARN, "POST w/ Attachment", Integer.valueOf(1), false, attachments, courseId);
  }
  
  /**
   * Posts a blog entry with optional anonymity and attachments; courseId is both a form field and
   * the spec's trailing argument.
   */
  public static RequestSpec postBlogEntry(Context context, String courseId, String groupId, String blogId, String title, String text, List attachments, boolean isAnonymous)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("blog_id", blogId), CollectionUtils.pair("blog_entry_title", title), CollectionUtils.pair("blog_entry_body", text), CollectionUtils.pair("is_anonymous", Boolean.toString(isAnonymous)) });
    
    addGroupIdParam(groupId, formFields);
    
    PlaceholderItemParser handler = new PlaceholderItemParser();
    return new AttachmentRequestSpec(PlaceholderItem.class, handler, "postBlogEntry", formFields, context, ServiceType.LEARN, "POST w/ Attachment", Integer.valueOf(1), false, attachments, courseId);
  }
  
  /**
   * Posts a comment on a blog entry as plain POST without attachments. courseId is not a form
   * field here, only the spec argument.
   */
  public static RequestSpec postBlogComment(Context context, String courseId, String groupId, String blogEntryId, String comments, boolean isAnonymous)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("blog_entry_id", blogEntryId), CollectionUtils.pair("blog_comment", comments), CollectionUtils.pair("is_anonymous", Boolean.toString(isAnonymous)) });
    
    addGroupIdParam(groupId, formFields);
    PlaceholderItemParser handler = new PlaceholderItemParser();
    return new AttachmentRequestSpec(PlaceholderItem.class, handler, "postBlogComment", formFields, context, ServiceType.LEARN, "POST", Integer.valueOf(1), false, null, courseId);
  }
  
  /**
   * Sends one message_id pair per id, repeating the same key. For example, {"a","b"} yields
   * message_id=a and message_id=b. An empty set sends no fields, and a null set throws in the
   * loop.
   */
  public static RequestSpec markAsRead(Context context, Set<String> messageIds)
  {
    List<KeyType> formFields = CollectionUtils.newArrayList();
    for (String id : messageIds) {
      formFields.add(CollectionUtils.pair("message_id", id));
    }
    PlaceholderParser handler = new PlaceholderParser();
    return new AttachmentRequestSpec(PlaceholderParser.class, handler, "markAsRead", formFields, context, ServiceType.LEARN, "POST", Integer.valueOf(1), false);
  }
  
  /**
   * Asks the server for the login page URL of a domain and returns it as plain text. The device
   * time is sent as epoch milliseconds through TimeUtil.
   */
  public static String getLoginUrl(Context context, String institutionName, String learnDomain, Date time)
  {
    String timestamp = String.valueOf(TimeUtil.toMillis(time));
    // The domain is not sent as entered; FibonacciEncoder.encode transforms it first and the
    // result is sent as arg1.
    String encodedDomain = FibonacciEncoder.encode(learnDomain);
    
    // institutionName is sent under the key salt.
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("salt", institutionName), CollectionUtils.pair("arg1", encodedDomain), CollectionUtils.pair("device_timestamp", timestamp) });
    
    InputStream stream = DataCallUtil.postForStream(context, "learn/login_url", formFields, ServiceType.MLCS, 2);
    String response = StreamUtils.readStream(stream);
    return response.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").trim();
  }
  
  /**
   * Runs after a successful login. It records an analytics login event for the current school,
   * then reports device details to learn/post_login and optionally copies cookies to the WebView.
   * Request failures are logged and never reach the caller.
   */
  public static void postLogin(Context context, String schoolPk, boolean reloadPage)
  {
    School school = DataCallUtil.getSchoolInfo2();
    // The analytics event is sent before the request and outside the try, so it is recorded even
    // when the post-login call later fails; without a school only a debug line is written.
    if (school != null) {
      NavigationEvents.sendSchoolLogin(AnalyticsSession.getInstance(context), school.getName(), school.getId());
    } else {
      Logger.debug("Unable to store 'login' event due to no School set");
    }
    try
    {
      TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      String model = DeviceUtils.getDeviceModel();
      String carrier = mTelephonyMgr.getSimOperatorName();
      String version = DeviceUtils.getOsVersion();
      String app_version = DeviceUtils.getAppVersion(context);
      
      // schoolPk is sent as learn_pk; carrier is the SIM operator name, which can be empty when no
      // SIM is present.
      List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("learn_pk", schoolPk), CollectionUtils.pair("device_name", model), CollectionUtils.pair("platform", "ANDROID"), CollectionUtils.pair("carrier", carrier), CollectionUtils.pair("os_version", version), CollectionUtils.pair("ver", app_version) });
      
      String url = UrlUtils.buildUrl("learn/post_login", formFields);
      InputStream stream = DataCallUtil.getForStream(context, url, ServiceType.MLCS, Integer.valueOf(1));
      String text = StreamUtils.readStream(stream);
      Logger.warn("Got postlogin response <" + text + ">");
      if (reloadPage) {
        // Cookies are copied to the WebView only when reloadPage is set and the call above
        // completed without an exception.
        DataCallUtil.transferCookiesToWebView(context);
      }
    } catch (Exception e) {
      // Every exception, including runtime ones from telephony or the stream, is swallowed here,
      // so postLogin never signals failure to its caller.
      Logger.error("post_login call failed.  ignoring.", e);
    }
  }
  
  /**
   * Reads the server's clock as text from getSystemTime and parses it into a Date.
   */
  public static Date getSystemTime(Context context)
  {
    try
    {
      InputStream stream = DataCallUtil.getForStream(context, "getSystemTime", ServiceType.LEARN, Integer.valueOf(1));
      String text = StreamUtils.readStream(stream).trim();
      Logger.info("Got date value from B2 <" + text + ">");
      // Parsing uses Locale.US so month and day names match regardless of the device language.
      return DateUtils2.parseDateInLocale(text, Locale.US); } catch (Exception e) {
      Logger.error("Call failed", e);
      // Any failure, from I/O or parsing, is rethrown as the unchecked CoreRuntimeException
      // carrying the cause, so callers get no null result.
      throw new CoreRuntimeException("Call failed", e); }
  }
  
  /**
   * Takes a full URL instead of an endpoint name and needs no Context; the body is parsed by
   * LoginHandler.
   */
  public static LoginResponse getDeviceAuth(String learnUrl)
  {
    return (LoginResponse)DataCallUtil.getForResult(learnUrl, new LoginHandler());
  }
  
  /**
   * Username and password are sent as form fields to sslUserLogin and parsed by LoginHandler.
   */
  public static LoginResponse sslLogin(Context context, String username, String password)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("username", username), CollectionUtils.pair("password", password) });
    return (LoginResponse)DataCallUtil.postForObject(context, new LoginHandler(), "sslUserLogin", formFields, ServiceType.LEARN, 1, null);
  }
  
  /**
   * Credentials go to DataCallUtil.getWithCredentials instead of form fields, against the same
   * customAuthDevice endpoint that getCustomAuthDevice targets.
   */
  public static LoginResponse customAuthDeviceLogin(String username, String password)
  {
    return (LoginResponse)DataCallUtil.getWithCredentials("customAuthDevice", new LoginHandler(), username, password);
  }
  
  /**
   * Custom login entry point: it builds the customAuthDevice request and starts pollLogin at level
   * 0, so up to 11 GETs may follow before giving up.
   */
  public static LoginResponse getCustomAuth(Context context) throws LoginException, MalformedURLException
  {
    RequestUrlBuilder deviceInfo = getCustomAuthDevice(context);
    return pollLogin(deviceInfo.getTargetHost(), deviceInfo.getUrl(), 0);
  }
  
  /**
   * Builds the URL and target host for customAuthDevice on the LEARN service; a build failure
   * surfaces as LoginException.
   */
  public static RequestUrlBuilder getCustomAuthDevice(Context context) throws LoginException
  {
    return new RequestUrlBuilder(context, "customAuthDevice", ServiceType.LEARN, 1).build();
  }
  
  /**
   * Performs one GET and, if the server redirected, follows the redirect recursively until a
   * result is found or the depth limit is reached. A result comes from
   * LoginWebActivity.invokeWebViewMethod on the redirect URL.
   */
  public static LoginResponse pollLogin(HttpHost getMethodHost, String getMethodUrl, int level) throws MalformedURLException
  {
    Logger.warn("POLL: doPollingCall <" + getMethodHost + "> <" + getMethodUrl + ">");
    // Cookies are logged before the request so the log shows what each hop sent.
    DataCallUtil.logRequestCookies();
    
    HttpResponse response = DataCallUtil.executeGet(getMethodUrl, getMethodHost);
    // getRedirectUrl takes no request argument, so it is read immediately after executeGet to pick
    // up this request's redirect before any other call can change it.
    String redirectUrl = DataCallUtil.getRedirectUrl();
    Logger.warn("POLL: Got redirect <" + redirectUrl + ">");
    
    // Set-Cookie headers are only logged by name; their values are not shown.
    Header[] cookieHdrs = response.getHeaders("Set-Cookie");
    for (Header cookieHdr : cookieHdrs) {
      Logger.info("POLL: polling response cookie set <" + cookieHdr.getName() + ">");
    }
    
    InputStream responseBodyInputStream = DataCallUtil.getContentStream(response);
    // The body is only logged; this method does not parse it into the LoginResponse.
    StreamUtils.logAndWrapStream("POLL", responseBodyInputStream);
    
    // Follow redirects (up to 10 levels) until one carries the login result.
    if (redirectUrl != null)
    {
      // Each redirect URL is first offered to the web view method; a non-null answer ends polling
      // with a LoginResponse built from that data.
      String authData = LoginWebActivity.invokeWebViewMethod(redirectUrl);
      if (authData != null) {
        return new LoginResponse(authData);
      }
      
      // Levels run from 0 to 10. A call at level 10 with no auth data does not recurse and falls
      // through to null, so at most 11 requests are made per login.
      if (level < 10)
      {
        URL redirectUrlObject = new URL(redirectUrl);
        // URL.getPort() returns -1 when the redirect has no explicit port, and that value is
        // passed straight to HttpHost.
        HttpHost hostObject = new HttpHost(redirectUrlObject.getHost(), redirectUrlObject.getPort(), redirectUrlObject.getProtocol());
        String queryString = redirectUrlObject.getQuery() == null ? redirectUrlObject.getPath() : redirectUrlObject.getPath() + "?" + redirectUrlObject.getQuery();
        
        return pollLogin(hostObject, queryString, level + 1);
      }
    }
    // Null means either the server did not redirect or the depth limit ran out without auth data.
    return null;
  }
  
  /**
   * Logout is a GET with no parameters; the response is parsed by EmptyResponseHandler into an
   * EmptyResponse.
   */
  public static RequestSpec logout(Context context)
  {
    return new RequestSpec(EmptyResponse.class, new EmptyResponseHandler(), "logout", null, context, ServiceType.LEARN, "GET", Integer.valueOf(1), false);
  }
  
  /**
   * Builds a help page URL on the active MLCS host without any network call. Device, app, school
   * and user details plus the page and how it was reached are encoded in the query string.
   */
  public static String getHelpUrl(Context context, String page, String howreached)
  {
    int osVersion = NavigationUtils.getSdkVersion();
    String appVersion = AppVersionInfo.getVersionName(context);
    
    String schoolName = null;
    String clientId = null;
    String registrationId = null;
    
    // When no school is set, the institution, client_id and registration_id values stay null.
    // registration_id carries the school's id, not the push token.
    School school = DataCallUtil.getSchoolInfo2();
    if (school != null)
    {
      schoolName = school.getName();
      clientId = school.getClientId();
      registrationId = school.getId();
    }
    
    AppPreferences prefs = new AppPreferences(context);
    String learnUserId = prefs.getLearnUserId();
    String deviceIdValue = DeviceUtils.getDeviceId2(context);
    String pushToken = prefs.getPushRegistrationId();
    String shortToken;
    if (StringUtils.isNotEmpty(pushToken))
    {
      // Only the last 40 characters of the push token are sent. For example, a 100-character token
      // yields substring(60, 100); with no token the text "null" is sent.
      int l = pushToken.length();
      shortToken = pushToken.substring(l - 40, l);
    }
    else
    {
      shortToken = "null";
    }
    
    // Uses the SIM operator name, like postLogin, while device_name here is Build.DEVICE rather
    // than DeviceUtils.getDeviceModel().
    String carrierName = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    String currentLocale = context.getResources().getConfiguration().locale.toString();
    
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("platform", "Android"), CollectionUtils.pair("os_version", Integer.toString(osVersion)), CollectionUtils.pair("device_name", Build.DEVICE), CollectionUtils.pair("app_version", appVersion), CollectionUtils.pair("institution", schoolName), CollectionUtils.pair("client_id", clientId), CollectionUtils.pair("registration_id", registrationId), CollectionUtils.pair("carrier_name", carrierName), CollectionUtils.pair("locale", currentLocale), CollectionUtils.pair("location", page), CollectionUtils.pair("error", howreached), CollectionUtils.pair("learn_pk", learnUserId), CollectionUtils.pair("device_token", shortToken), CollectionUtils.pair("device_id", deviceIdValue) });
    
    // The host URI is concatenated with the path built by UrlUtils, so the path's leading slash
    // separates them.
    String url = HostConfig.getActiveMlcsHost().toURI() + UrlUtils.buildUrl("/api/learn/help", formFields);
    return url;
  }
  
  /**
   * Saves all push settings in one POST. The options list occupies the same slot that
   * submitAssessment uses for answers, with no form fields and no files.
   */
  public static AttachmentRequestSpec setAllPushSettings(Context context, List options)
  {
    OptionEntryFactory factory = new OptionEntryFactory();
    return new AttachmentRequestSpec(OptionEntry.class, factory, "push/setAllSettings", null, context, ServiceType.LEARN, "POST", Integer.valueOf(1), false, null, options, null);
  }
  
  /**
   * Fetches all push settings with no parameters; the parser takes the context and the Option
   * factory.
   */
  public static RequestSpec getAllPushSettings(Context context)
  {
    OptionsParser parser = new OptionsParser(context, Option.createFactory());
    return new RequestSpec(Options.class, parser, "push/getAllSettings", null, context, ServiceType.LEARN, "GET", Integer.valueOf(1), false);
  }
  
  /**
   * Reads an assessment's metadata for the given course, content item and assessment.
   */
  public static RequestSpec getAssessmentInfo(Context context, String courseId, String contentId, String assessmentId)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("content_id", contentId), CollectionUtils.pair("assessment_id", assessmentId) });
    
    AssessmentInfoHandler handler = new AssessmentInfoHandler();
    return new RequestSpec(AssessmentInfo.class, handler, "assessment/info", formFields, context, ServiceType.LEARN, "GET", Integer.valueOf(1), true);
  }
  
  /**
   * Starts an assessment attempt as a POST. The ids are form fields, while the password travels in
   * the separate list slot instead of the query or form fields. Questions are parsed with
   * FlaggedPointsItem views.
   */
  public static AttachmentRequestSpec getAssessmentQuestions(Context context, String courseId, String contentId, String assessmentId, String password)
  {
    List<KeyType> formFields = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("course_id", courseId), CollectionUtils.pair("content_id", contentId), CollectionUtils.pair("assessment_id", assessmentId) });
    
    List<KeyType> attachments = CollectionUtils.listOf(new KeyType[] { CollectionUtils.pair("password", password) });
    
    AssessmentQuestionsHandler handler = new AssessmentQuestionsHandler(FlaggedPointsItem.create(context));
    return new AttachmentRequestSpec(AssessmentQuestionsData.class, handler, "assessment/start_attempt", formFields, context, ServiceType.LEARN, "POST", Integer.valueOf(1), true, null, attachments, null);
  }
}
