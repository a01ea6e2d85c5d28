/*
 * Holds the app's shared string values as static fields of one class, with no methods or logic.
 * Most fields are full server script addresses that share one host and path prefix. Others are
 * short camel-case strings whose text matches their own field name, a few lowercase words, one
 * user-facing message and two font file names. A handful of values are copied from EndPoint when
 * the class is first initialized. Most fields are not final, so any class can reassign them at run
 * time. Only the four final ones are fixed at compile time.
 */
package sylarix.master.utils;

import sylarix.efficientiitjeeneet.EndPoint;

/**
 * Declares only static fields, with no methods and no constructor, so every member is reached
 * through the class name. Nothing here checks or combines values; a caller gets back exactly the
 * string assigned.
 */
public class Constant {

    /**
     * Copies the EndPoint reference once, when Constant is initialized. If the EndPoint field is
     * reassigned later, this field keeps the earlier value unless it is reassigned too.
     */
    public static String WebsiteUrl = EndPoint.WebsiteUrl;//Main Url of the website

    public static String WebsiteLink = EndPoint.WebsiteLink;

        /**
         * Being static final and set from a literal, this is a compile-time constant, so classes
         * that read it may have the text inlined and must be recompiled after an edit. It ends in
         * a slash, so a relative file path can be appended without adding one.
         */
        public static final String FILE_BASE_URL = "http://192.168.131.2/conduct/assets/uploaded/";//Link or png, document, image, banner and all files

    /**
     * Like WebsiteUrl above, both values are read from EndPoint only once, at class
     * initialization.
     */
    public static String facebook = EndPoint.facebook;

    public static String facebook1 = EndPoint.facebook1;

    /**
     * Every address from here on is a complete literal rather than being built from a shared base
     * field. Moving to another server therefore means editing each string one by one.
     */
    public static String AWS_SETTING = "https://exams.example/admin/json/awssetting.php";
    public static String AWS_LINK = "https://exams.example/admin/json/getawslink.php";

    public static String BANNER = "https://exams.example/admin/json/getbanner.php";

    /**
     * Equals FILE_BASE_URL followed by the banner folder, but it is a separate non-final literal.
     * Editing one of the two does not change the other.
     */
    public static String BANNER_LOCATION = "http://192.168.131.2/conduct/assets/uploaded/banner/";

    public static String LOGIN_URL = "https://exams.example/admin/json/Login.php";

    public static String SOCIAL_LOGIN = "https://exams.example/admin/json/sociallogin.php";

    public static String GCM_UPDATE_URL = "https://exams.example/admin/json/UpdateGCM.php";

    public static String LOGOUT_URL = "https://exams.example/admin/json/logout.php";

    /**
     * Holds the same address as GET_SUBJECT_LIST further down. The two are independent fields, so
     * changing one leaves the other pointing at the old address.
     */
    public static String SUBJECT_URL = "https://exams.example/admin/json/getsubjects.php";

    /**
     * Final and set from a literal, so it is a compile-time constant. Its text is identical to its
     * own name.
     */
    public static final String GetSubjects = "GetSubjects";

    public static String GET_SUBJECT_LIST = "https://exams.example/admin/json/getsubjects.php";

    /**
     * From here many addresses are followed by one or more camel-case fields whose values spell
     * their own names. For example, getPackages holds the text getPackages.
     */
    public static String PKG_URL = "https://exams.example/admin/json/getpackages.php";
    public static String getPackages = "getPackages";
    public static String GetPackage = "GetPackage";
    public static String getDashboardPackages = "getDashboardPackages";
    /**
     * Points to a different script from PKG_URL. It can be changed without affecting the plain
     * package address.
     */
    public static String PKG_URL_COURSE = "https://exams.example/admin/json/getpackagesusingcourse.php";

    public static String PKG_DETAILS_URL = "https://exams.example/admin/json/getpackagedetails.php";
    public static String getPackageDetails = "getPackageDetails";
    /**
     * Points to a different script from PKG_DETAILS_URL above, although both names mention
     * packages.
     */
    public static String PACKAGE_COURSE_BUY = "https://exams.example/admin/json/GetPackageCourse.php";

    public static String REGISTRATION_URL = "https://exams.example/admin/json/InsertAppUser.php";

    public static String SEND_PAYMENT_MAIL = "https://exams.example/admin/json/sendpaymentmail.php";

    /**
     * One of only four final fields in the class, so it is inlined into callers at compile time
     * like GetSubjects.
     */
    public static final String RegisterId = "RegisterId";

    public static String STATE_URL = "https://exams.example/admin/json/getstate.php";
    public static String COUNTRY_URL = "https://exams.example/admin/json/getcountry.php";
    public static String INSTITUTE_URL = "https://exams.example/admin/json/getinstitute.php";

    public static String FORGOT_PASSWORD_URL = "https://exams.example/admin/json/sendrequesttoforgotpassword.php";

    public static String VERIFYMAIL_URL = "https://exams.example/admin/json/getemailverification.php";

    public static String PROFILE_URL = "https://exams.example/admin/json/getprofile.php";

    public static String UPDATE_PASSWORD = "https://exams.example/admin/json/updatepassword.php";

    public static String getProfile = "getProfile";

    public static String UPDATE_COURSE = "https://exams.example/admin/json/updatecourse.php";

    public static String GET_NEWS_LIST = "https://exams.example/admin/json/getnews.php";
    public static String getNews = "getNews";

    public static String TEST_LANG_URL = "https://exams.example/admin/json/gettestlanguage.php";
    public static String getTestLanguage = "getTestLanguage";
    public static String COUPON_VERIFICATION_URL = "https://exams.example/admin/json/couponverification.php";

    public static String COMPOSE_ADMIN = "https://exams.example/admin/json/getadmin.php";
    public static String getAdmin = "getAdmin";

    public static String COMPOSE_MAIL = "https://exams.example/admin/json/insertmail.php";
    public static String sendMail = "sendMail";

    public static String GET_MAIL_LIST = "https://exams.example/admin/json/getmail.php";
    public static String getInbox = "getInbox";
    /**
     * Holds the same address as GET_DOCUMENT_LIST on the next line. The two fields can drift apart
     * if only one is edited.
     */
    public static String DOC_DASH_URL = "https://exams.example/admin/json/getdocument.php";
    public static String GET_DOCUMENT_LIST = "https://exams.example/admin/json/getdocument.php";
    public static String getDocument = "getDocument";
    public static String getDocumentDashboard = "getDocumentDashboard";

    /**
     * The pause-related scripts are spread across separate fields: this one, SUBMIT_PAUSE_TEST,
     * INSERT_PROGRESS_TEST, TEST_PROGRASS_URL and DELETE_PROGRESS_TEST. Each must be updated
     * separately.
     */
    public static String GET_PAUSE_TEST = "https://exams.example/admin/json/getpausetest.php";
    public static String getExaminationTest = "getExaminationTest";
    public static String getPracticeTest = "getPracticeTest";
    public static String getTest = "getTest";

    /**
     * Final compile-time constant. Its text is a plain label rather than an address.
     */
    public static final String TAG = "GCM Massage";

    public static String TEST_INSTRUCTION = "https://exams.example/admin/json/getinstruction.php";
    public static String getCustomMessage = "getCustomMessage";

    public static String TEST_GET_MATRIX_OPTION = "https://exams.example/admin/json/getmatrixoption.php";
    public static String getMatrixData = "getMatrixData";
    public static String getQuestions = "getQuestions";

    public static String TEST_STATUS_URL = "https://exams.example/admin/json/getteststatus.php";
    public static String getTestStatus = "getTestStatus";

    public static String GET_TEST_CATEGOTY = "https://exams.example/admin/json/gettestsubjects.php";
    public static String getTestSubjectCategory = "getTestSubjectCategory";
    public static String getTestSchedule = "getTestSchedule";

    public static String TEST_ALL_QUESTION = "https://exams.example/admin/json/gettestallquestion.php";

    public static String TEST_PKG_DASH_URL = "https://exams.example/admin/json/getpackageofdashboard.php";
    public static String CHART_DASH_URL = "https://exams.example/admin/json/performanceanalysis.php";
    public static String getPerformanceanalysis = "getPerformanceanalysis";

    public static String TEST_URL = "https://exams.example/admin/json/gettestusingtestcategory.php";
    public static String GetCourse = "GetCourse";
    public static String GetBatch = "GetBatch";
    public static String COURSE_URL = "https://exams.example/admin/json/GetCourse.php";

    public static String BATCH_URL = "https://exams.example/admin/json/getbatch.php";

    /**
     * The only field whose value is a full sentence of user-facing text rather than an address or
     * key. It is not final, so its wording can be replaced at run time.
     */
    public static String Neterror = "Please check your internet connection settings.";
    public static String GET_VIDEO_LIST = "https://exams.example/admin/json/getvideo.php";
    public static String getVideo = "getVideo";
    public static String GET_Subject_VIDEO_LIST = "https://exams.example/admin/json/getsubjectforvideo.php";
    public static String TEST_SCHEDULE_URL = "https://exams.example/admin/json/gettestschedule.php";
    public static String TEST_PROGRASS_URL = "https://exams.example/admin/json/getprogresstest.php";
    public static String PACKAGE_COURSE_TEST = "https://exams.example/admin/json/getpackageandcourse.php";
    public static String TEST_ANALYSES_URL = "https://exams.example/admin/json/gettestanalyses.php";
    public static String TEST_COMPLETION_STATUS = "https://exams.example/admin/json/getcompletetest.php";
    /**
     * This address and the next both point to scripts whose names end in paging.
     * TEST_ANALYSES_QUESTION_ANSWER_URL further down follows the same naming.
     */
    public static String TEST_MISS_REPORT_URL = "https://exams.example/admin/json/getmidtestlistpaging.php";
    public static String TEST_COMPLETE_REPORT_URL = "https://exams.example/admin/json/gettestreportbypaging.php";

    public static String REPORT_SOLUTION_MISS_TEST_URL = "https://exams.example/admin/json/getmissedtestsolution.php";
    public static String getTestMissedSolutionReport = "getTestMissedSolutionReport";
    public static String TEST_CERTIFICATE = "https://exams.example/admin/json/gettestcertificate.php";

    public static String TEST_CAPTURE = "https://exams.example/admin/json/inserttestcapture.php";

    public static String REPORT_SOLUTION_URL = "https://exams.example/admin/json/getquestionsolutionreport.php";
    public static String getSolutionReport = "getSolutionReport";

    public static String REPORT_SOLUTIONQUSETIONID_URL = "https://exams.example/admin/json/getquestionsfortest.php";

    public static String REPORT_QUESTIONSOLTION_URL = "https://exams.example/admin/json/insertreportedquestion.php";
    public static String getReportDetail = "getReportDetail";
    public static String getExaminationReportDetail = "getExaminationReportDetail";
    public static String getPractiseReportDetail = "getPractiseReportDetail";
    public static String REPORT_SOLUTION_QUESTION_URL = "https://exams.example/admin/json/getquestiondata.php";
    public static String getQuestionData = "getQuestionData";
    public static String getMissedTestReportDetail = "getMissedTestReportDetail";

    public static String DELETE_PROGRESS_TEST = "https://exams.example/admin/json/deleteprogresstest.php";
    public static String ERASE_TESTDATA = "https://exams.example/admin/json/deletetestdata.php";
    public static String REPORT_DIFFICULTY_LEVEL_URL = "https://exams.example/admin/json/getdifficultylevelreport.php";
    public static String getDifficultyLevelReport = "getDifficultyLevelReport";
    public static String REPORT_COMPARE_URL = "https://exams.example/admin/json/getstudentcomparereport.php";
    public static String getStudentCompareReport = "getStudentCompareReport";
    public static String COMPARE_TOPPER_URL = "https://exams.example/admin/json/getstudentbytopper.php";
    public static String getstudentbytopper = "getstudentbytopper";

    /**
     * The two addresses differ only by the paging suffix in the script name. Both fields exist
     * side by side, so a caller picks one by field name.
     */
    public static String TEST_ANALYSES_QUESTION_ANSWER_URL_OLD = "https://exams.example/admin/json/getquestionanswerreport.php";
    public static String TEST_ANALYSES_QUESTION_ANSWER_URL = "https://exams.example/admin/json/getquestionanswerreportpaging.php";
    public static String getQuestionAnswerReport = "getQuestionAnswerReport";

    public static String TEST__ANSWER_MATRIX_URL = "https://exams.example/admin/json/getmatrixanswerformatrixquestion.php";
    public static String getmatrixanswers = "getmatrixanswers";
    public static String TEST_ANALYSES_PERCENTILE_URL = "https://exams.example/admin/json/getpercentile.php";
    public static String getPercentiles = "getPercentiles";

    /**
     * The scripts for submitting, pausing and practice submission are held in separate fields:
     * this one, SUBMIT_PAUSE_TEST and SUBMIT_PRACTISE_TEST.
     */
    public static String TEST_SUBMIT = "https://exams.example/admin/json/calculatetestresult.php";

    public static String TIME_TAKEN_IN_TOPIC_URL = "https://exams.example/admin/json/gettimetakenintopic.php";
    public static String getTimeTakenInTopic = "getTimeTakenInTopic";
    public static String TIME_TAKEN_IN_SUBJECT_URL = "https://exams.example/admin/json/gettimetakeninsubject.php";
    public static String getTimeTakenInSubject = "getTimeTakenInSubject";
    public static String QUESTION_MATRIX_DATA_URL = "https://exams.example/admin/json/getmatrixdata.php";
    public static String QUESTION_EXPLANATION_URL = "https://exams.example/admin/json/getquestionexplanation.php";

    public static String TEST_FEEDBACK = "https://exams.example/admin/json/gettestfeedback.php";

    public static String INSERT_FEEDBACK = "https://exams.example/admin/json/insertfeedback.php";

    public static String INSERT_PROGRESS_TEST = "https://exams.example/admin/json/insertprogresstest.php";

    public static String INSERT_TEST_FEEDBACK = "https://exams.example/admin/json/inserttestfeedback.php";

    public static String SUBMIT_PAUSE_TEST = "https://exams.example/admin/json/pausetest.php";

    public static String SUBMIT_PRACTISE_TEST = "https://exams.example/admin/json/getsubmitpractisetestreport.php";

    public static String EMAIL_EXIST = "https://exams.example/admin/json/studentemailexist.php";

    /**
     * CONFIGURATION_REGISTER, REGISTATIONSETTING and CONFIGURATION each point to a different
     * script, even though the names overlap.
     */
    public static String CONFIGURATION_REGISTER = "https://exams.example/admin/json/getsetting.php";

    public static String REGISTATIONSETTING = "https://exams.example/admin/json/registrationsetting.php";

    public static String CONFIGURATION = "https://exams.example/admin/json/getconfiguration.php";

    public static String GET_PRACTICE_PERCENTAGE = "https://exams.example/admin/json/getpracticepercentage.php";

    public static String ID = "ID";

    public static String MENU = "https://exams.example/admin/json/getStudentMenu.php";


    public static String CITY_URL = "https://exams.example/admin/json/getcity.php";

    public static String TTT = "ttt";

    public static String TTS = "tts";

    /**
     * Unlike the camel-case keys above, these two values start in lowercase while the field names
     * start in uppercase.
     */
    public static String TestID = "testID";

    public static String StudentID = "studentID";

    /**
     * Both font fields hold bare file names with no folder, so any lookup has to supply the
     * location.
     */
    public static String AppFont = "Ubuntu-L.ttf";

    public static String GujFont = "Shruti.ttf";

    /**
     * The payment-gateway addresses sit under a different path from the admin json scripts above.
     * Each is a separate literal, so a gateway path change needs every related field edited.
     */
    public static String CHECKSUM_VERIFY = "https://exams.example//paymentgateway/PaytmKit/pgResponse.php";

    public static String CHECKSUM_GENERATER = "https://exams.example//paymentgateway/PaytmKit/generateChecksum.php";

    public static String TOKEN_GENERATER = "https://exams.example//paymentgateway/paytm_new/generatetoken.php";

    public static String CHECK_PAYMENT_STATUS = "paymentgateway/instamojo/CheckPaymentStatus.php";

    /**
     * The field names in this group mix styles (create_order, acessToken, payment_request next to
     * upper-case names), so search by value as well as by name when changing them.
     */
    public static String create_order = "https://exams.example/paymentgateway/instamojo/create_order.php";

    public static String CREATE_ORDER_TOKENS = "https://exams.example//paymentgateway/instamojo/CreateOrderTokens.php";

    public static String STRIPE_CHARGE = "https://exams.example//paymentgateway/stripe/charge.php";

    public static String acessToken = "https://exams.example/paymentgateway/instamojo/access_token.php";

    public static String payment_request = "https://exams.example/paymentgateway/instamojo/payment_request.php";

    /**
     * Lives under the admin json path, unlike the gateway-specific scripts just above it.
     */
    public static String GET_PAYMENT_DATA =  "https://exams.example/admin/json/getpaymentgateway.php";

    /**
     * Adding and removing a bookmark use two different scripts. BOOKMARK_QUESTION_LIST and
     * LANGUEGE_BOOKMARK_URL at the end of the class complete the group.
     */
    public static String ADD_TO_BOOKMARK =  "https://exams.example/admin/json/insertbookmarkquestion.php";
    public static String getBookmarkLanguage =  "getBookmarkLanguage";
    public static String REMOVE_BOOKMARK =  "https://exams.example/admin/json/unbookmarkquestion.php";

    /**
     * This field and the five after it hold short lowercase words, each equal to its field name in
     * lowercase.
     */
    public static String QUESTIONANSWER = "questionanswer";

    public static String SOLUTION = "solution";

    public static String TESTANALYSIS = "testanalysis";

    public static String DL = "dl";

    public static String COMP = "comp";

    public static String CERTIFICATE = "certificate";

    /**
     * The last two fields are the remaining bookmark addresses: the list of bookmarked questions
     * and the bookmark language script.
     */
    public static String BOOKMARK_QUESTION_LIST =  "https://exams.example/admin/json/getbookmark.php";

    public static String LANGUEGE_BOOKMARK_URL =  "https://exams.example/admin/json/getlanguegeforbookmark.php";

}
