package com.samsung.android.sdk.professionalaudio.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.SapaProcessor;

import java.util.ArrayList;
import java.util.Set;

/**
 * The SapaAppInfo class contains metadata about an application, read from its package meta data or from a Parcel.
 *
 */
public class SapaAppInfo implements Parcelable {

    private static final String TAG = "SAPA ";

    // APP_INFO 속성 네임 스트링. (이 인텐트 안에서 SapaAppInfo가 들어가 있다)
    private static final String APP_INFO = "com.samsung.android.sdk.professionalaudio.appinfo";

    /**
     * These keys name entries in the package meta data read by the ResolveInfo constructor, in
     * Intent extras, and in the Bundle written by writeToParcel. Renaming one stops data written
     * under the old key from being read.
     */
    private static final String APPINFO_PACKAGE_NAME = "com.samsung.android.sdk.professionalaudio.sapaappinfo.packagename";
    private static final String APPINFO_VENDOR_NAME = "com.samsung.android.sdk.professionalaudio.sapaappinfo.vendorname";
    private static final String APPINFO_PRODUCT_GROUP_NAME = "com.samsung.android.sdk.professionalaudio.sapaappinfo.productgroupname";
    private static final String APPINFO_APP_NAME = "com.samsung.android.sdk.professionalaudio.sapaappinfo.appname";

    private static final String APPINFO_CATEGORY = "com.samsung.android.sdk.professionalaudio.sapaappinfo.category";

    private static final String APPINFO_VERSION = "com.samsung.android.sdk.professionalaudio.sapaappinfo.version";
    private static final String APPINFO_DESCRIPTION = "com.samsung.android.sdk.professionalaudio.sapaappinfo.description";

    private static final String APPINFO_MULTIINSTANCE_ENABLED = "com.samsung.android.sdk.professionalaudio.sapaappinfo.multiinstanceenabled";

    private static final String APPINFO_INSTANCE_ID = "com.samsung.android.sdk.professionalaudio.sapaappinfo.instanceid";

    private static final String APPINFO_SERVICE_ACTION = "com.samsung.android.sdk.professionalaudio.sapaappinfo.backgroundservice";
    private static final String APPINFO_SERVICE_ACTION2 = "com.samsung.android.sdk.professionalaudio.sapaappinfo.backgroundservice2";

    private static final String APPINFO_PORTS = "com.samsung.android.sdk.professionalaudio.sapaappinfo.ports";
    private static final String APPINFO_PORT_MIDI_IN = "com.samsung.android.sdk.professionalaudio.sapaappinfo.midiinportcount";
    private static final String APPINFO_PORT_MIDI_OUT = "com.samsung.android.sdk.professionalaudio.sapaappinfo.midioutportcount";
    private static final String APPINFO_PORT_AUDIO_IN = "com.samsung.android.sdk.professionalaudio.sapaappinfo.audioinportcount";
    private static final String APPINFO_PORT_AUDIO_OUT = "com.samsung.android.sdk.professionalaudio.sapaappinfo.audiooutportcount";
    private static final String APPINFO_CONFIGURATION = "com.samsung.android.sdk.professionalaudio.sapaappinfo.configuration";
    private static final String APPINFO_ACTIONS = "com.samsung.android.sdk.professionalaudio.sapaappinfo.actions";

    private static final String APPINFO_METADATA = "com.samsung.android.sdk.professionalaudio.sapaappinfo.metadata";

    /**
     * getVersionCode returns this constant whatever Context is passed.
     */
    private static final int VERSION_CODE = 7;

    private static final String STATE_NAME = "com.samsung.android.sdk.professionalaudio.processname";

    public static final int STATE_ACTIVATING = 1;
    public static final int STATE_DEACTIVATING = 2;

    private static final String KEY_CALLER_PACKAGE_NAME = "com.samsung.android.sdk.professionalaudio.key.callerpackagename";

    /**
     * Reused by writeToParcel. After readFromParcel it is the Bundle that was read, so entries
     * under keys this class never writes are carried into the next write unchanged.
     */
    private Bundle parcelBundle;

    /**
     * Can become null after readFromParcel when the Bundle has no ports entry. Methods that
     * iterate or clear it assume it is non-null.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList ports;
    /**
     * Never null after construction: both constructors end with a non-null array, and setActions
     * replaces null with an empty or cleared array.
     */
    private SparseArray actions;

    private String packageName;
    private String vendorName;
    private String productGroupName;
    private String versionName;
    private boolean multiInstanceEnabled;
    private String backgroundServiceAction;
    private String backgroundServiceAction2;
    private String name;
    private String instanceId;
    private Bundle configuration;
    /**
     * These counts are stored separately from ports. They come from meta data or a Parcel, or are
     * recounted from ports, and can disagree with ports until a recount.
     */
    private int audioOutputPortCount;
    private int audioInputPortCount;
    private int midiOutputPortCount;
    private int midiInputPortCount;
    private int category;

    private String description;
    private Bundle metaData;

    /** The string identifying the Instrument category for an SapaApp.
     * */
    private static final String CATEGORY_INSTRUMENT_STRING = "instrument";

    /** The string identifying the Effect category for an SapaApp.
     * */
    private static final String CATEGORY_EFFECT_STRING = "effect";

    /** The string identifying the Utility category for an SapaApp.
     * */

    private static final String CATEGORY_UTILITY_STRING = "utility";

    /** Classification value indicating an application should be listed as an Instrument.
     * */
    public static final int CATEGORY_INSTRUMENT = 1;

    /** Classification value indicating an application should be listed as an Effect.
     * */
    public static final int CATEGORY_EFFECT = 2;

    /** Classification value indicating an application should be listed as a Utility.
     * */
    public static final int CATEGORY_UTILITY = 3;

    @SuppressWarnings("deprecation")
    public SapaAppInfo() {
        this.parcelBundle = new Bundle();
        this.ports = new ArrayList();
        this.actions = new SparseArray();
    }

    @SuppressWarnings("deprecation")
    public SapaAppInfo(ResolveInfo info) {
        this();

        this.packageName = info.activityInfo.packageName;

        Bundle infoMetaData = info.activityInfo.metaData;
        if (infoMetaData == null
                || !infoMetaData.containsKey(APPINFO_CATEGORY)
                || !infoMetaData.containsKey(APPINFO_APP_NAME)
                || !infoMetaData.containsKey(APPINFO_SERVICE_ACTION)) {
            throw new RuntimeException("Infomation about " + this.packageName + " was not prepared correctly");
        }

        // packageName is assigned before this point so that the exception message in parseCategory
        // can name the package.
        this.backgroundServiceAction = infoMetaData.getString(APPINFO_SERVICE_ACTION);
        if (infoMetaData.containsKey(APPINFO_SERVICE_ACTION2))
            this.backgroundServiceAction2 = infoMetaData.getString(APPINFO_SERVICE_ACTION2);
        this.name = infoMetaData.getString(APPINFO_APP_NAME);
        this.category = parseCategory(infoMetaData.getString(APPINFO_CATEGORY));
        // Bundle.getInt returns 0 for a missing key, so undeclared port counts become 0.
        this.midiInputPortCount = infoMetaData.getInt(APPINFO_PORT_MIDI_IN);
        this.midiOutputPortCount = infoMetaData.getInt(APPINFO_PORT_MIDI_OUT);
        this.audioInputPortCount = infoMetaData.getInt(APPINFO_PORT_AUDIO_IN);
        this.audioOutputPortCount = infoMetaData.getInt(APPINFO_PORT_AUDIO_OUT);
        this.versionName = infoMetaData.containsKey(APPINFO_VERSION) ? infoMetaData.getString(APPINFO_VERSION) : "";
        this.vendorName = infoMetaData.containsKey(APPINFO_VENDOR_NAME) ? infoMetaData.getString(APPINFO_VENDOR_NAME) : "";
        this.productGroupName = infoMetaData.containsKey(APPINFO_PRODUCT_GROUP_NAME) ? infoMetaData.getString(APPINFO_PRODUCT_GROUP_NAME) : "";
        // Bundle.getBoolean returns false when the key is absent.
        this.multiInstanceEnabled = infoMetaData.getBoolean(APPINFO_MULTIINSTANCE_ENABLED);
        this.description = infoMetaData.containsKey(APPINFO_DESCRIPTION) ? infoMetaData.getString(APPINFO_DESCRIPTION) : "";

        // Removes the keys already parsed into fields, so metaData keeps only the remaining
        // extras. This edits info.activityInfo.metaData itself, which the caller also sees.
        infoMetaData.remove(APPINFO_CATEGORY);
        infoMetaData.remove(APPINFO_APP_NAME);
        infoMetaData.remove(APPINFO_SERVICE_ACTION);
        infoMetaData.remove(APPINFO_SERVICE_ACTION2);
        infoMetaData.remove(APPINFO_PORT_MIDI_IN);
        infoMetaData.remove(APPINFO_PORT_MIDI_OUT);
        infoMetaData.remove(APPINFO_PORT_AUDIO_IN);
        infoMetaData.remove(APPINFO_PORT_AUDIO_OUT);
        infoMetaData.remove(APPINFO_VERSION);
        infoMetaData.remove(APPINFO_VENDOR_NAME);
        infoMetaData.remove(APPINFO_PRODUCT_GROUP_NAME);
        infoMetaData.remove(APPINFO_MULTIINSTANCE_ENABLED);
        infoMetaData.remove(APPINFO_DESCRIPTION);

        this.metaData = infoMetaData;

        // Until setInstanceId is called, the package name doubles as the instance id.
        this.instanceId = packageName;
    }

    @SuppressWarnings("unchecked")
    public SapaAppInfo(Parcel source) {
        this.readFromParcel(source);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A factory responsible for creating individual SapaAppInfo objects or arrays of them from a Parcel.
     */
    public static final Creator CREATOR = new SapaAppInfoCreator();

    public static final SapaAppInfo getAppInfo (Intent intent) {
        // getParcelableExtra returns null when the Intent carries no SapaAppInfo.
        return intent == null ? null : (SapaAppInfo) intent.getParcelableExtra(APP_INFO);
    }

    /**
     * Reads the SapaApp from the Intent. If the instance id or the package name is missing, an empty SapaApp is returned.
     * @param  intent  SapaApp 정보를 가진 Intent
     * @return SapaApp
     */
    public static final SapaApp getApp(Intent intent) {
        String instanceId = null;
        String packageName = null;

        if (intent != null) {
            instanceId = intent.getStringExtra (APPINFO_INSTANCE_ID);
            packageName = intent.getStringExtra (APPINFO_PACKAGE_NAME);
        }

        // Both extras must be present. setInstanceId(Intent, ...) may store a null package name,
        // and then this branch returns an empty SapaApp.
        if (instanceId == null || packageName == null)
            return new SapaApp();
        else
            return new SapaApp (packageName, instanceId);
    }

    /**
     * 이 함수를 사용하면 지정한 서비스의 상태를 가져올 수 있다.
     * 이 변수 이름으로 Intent가 존재하지 않거나, intent가 null이면 -1를 리턴한다.
     * @param intent SapaAppInfo를 가지고 있는 Intent
     * @return -1, STATE_ACTIVATING, STATE_DEACTIVATING
     */
    public static final int getState (Intent intent) {
        // Returns -1 when the extra is absent. Any other value returned is one that was stored
        // under STATE_NAME.
        if (intent != null && intent.hasExtra(STATE_NAME)) {
            return intent.getIntExtra(STATE_NAME, -1);
        }

        return -1;
    }

    public static int getVersionCode(Context context) {
        return VERSION_CODE;
    }

    /**
     * Intent에 instance id와 package name을 넣는다. intent나 instanceId가 null이면 아무것도 하지 않는다.
     * @param intent SapaApp이 들어갈 인턴트
     * @param instanceId 넣을 instance id
     * @param packageName 넣을 package name
     */
    public static final void setInstanceId(Intent intent, String instanceId, String packageName) {
        // Only instanceId is checked; packageName is stored even if null.
        if (intent != null && instanceId != null) {
            intent.putExtra(APPINFO_INSTANCE_ID, instanceId);
            intent.putExtra(APPINFO_PACKAGE_NAME, packageName);
        }
    }

    /**
     * @param intent AppInfo를 설정할 intent
     * @param appInfo 설정할 AppInfo
     */
    public static final void setSapaAppInfo (Intent intent, SapaAppInfo appInfo) {
        intent.putExtra(APP_INFO, appInfo);
    }

    /**
     * Intent에 상태를 설정한다. 다른 값은 무시된다.
     * @param intent State가 들어갈 Intent
     * @param state 설정할 STATE_ACTIVATING 또는 STATE_DEACTIVATING
     */
    public static final void setState (Intent intent, int state) {
        // Any other value leaves the Intent untouched, so a state set earlier stays in place.
        if (state == STATE_ACTIVATING || state == STATE_DEACTIVATING)
            intent.putExtra(STATE_NAME, state);
    }

    /**
     * @param caller the caller package name
     */
    void setCallerPackageName(String caller) {
        // Does nothing when metaData is null, for example after reading a Parcel without meta
        // data.
        if (this.metaData != null)
            this.metaData.putString(KEY_CALLER_PACKAGE_NAME, caller);
    }

    /**
     * @param port SapaPort를 추가한다
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public final void addPort(SapaPort port) {
        // The first port added discards counts taken from meta data or a Parcel, so that counts
        // then track ports. A null port still triggers this reset.
        if (ports.isEmpty())
            resetPortCounts();

        if (port != null) {
            ports.add(port);
            if (port.getInOutType() == SapaPort.INOUT_TYPE_IN) {
                if (port.getSignalType() == SapaPort.SIGNAL_TYPE_AUDIO)
                    audioInputPortCount++;
                else
                    midiInputPortCount++;
            } else {
                if (port.getSignalType() == SapaPort.SIGNAL_TYPE_AUDIO)
                    audioOutputPortCount++;
                else
                    midiOutputPortCount++;
            }
        }
    }

    /**
     * @return 저장된 Action들을 SparseArray 형태로 반환한다.
     */
    @SuppressWarnings("deprecation")
    public final SparseArray getActions() {
        return this.actions;
    }

    /**
     * @param actionId 검색할 액션 id
     * @return 등록된 id의 SapaActionInfo. 등록된 적 없는 액션일 경우 null이 리턴된다.
     */
    public final SapaActionInfo getActionInfo(String actionId) {
        // Matches on SapaActionInfo.getId(), not on the SparseArray key. The first match in key
        // order wins.
        if (this.actions != null && actionId != null) {
            for (int i = 0; i < this.actions.size(); i++) {
                int key = this.actions.keyAt(i);
                SapaActionInfo o = (SapaActionInfo) this.actions.get(key);
                if (o != null && actionId.equals(o.getId())) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * SapaApp을 return한다.
     * @return 이 앱의 package name과 instance id로 만든 SapaApp을 반환한다
     */
    public final SapaApp getApp() {
        return new SapaApp (this.packageName, this.instanceId);
    }

    /**
     * @return 해당 app의 audio input 포트의 수.
     *
     *         현재 audio input port의 수가 세팅되었다는 보장은 없으므로 setPortFromSapaProcessor(SapaProcessor process)를 통해 직접 넣어주는것이 좋다.
     */
    public int getAudioInputPortCount() {
        return audioInputPortCount;
    }

    /**
     * @return 해당 app의 audio output 포트의 수.
     *
     *         현재 audio output port의 수가 세팅되었다는 보장은 없으므로 setPortFromSapaProcessor(SapaProcessor process)를 통해 직접 넣어주는것이 좋다.
     */
    public int getAudioOutputPortCount() {
        return audioOutputPortCount;
    }

    /**
     * @return 이 앱의 service action을 반환한다
     */
    public final String getBackgroundServiceAction() {
        return backgroundServiceAction;
    }

    /**
     * @return 이 앱의 service action2를 반환한다
     */
    public final String getBackgroundServiceAction2() {
        return backgroundServiceAction2;
    }

    /**
     * @return get caller's package name
     */
    public String getCallerPackageName() {
        return this.metaData != null ? this.metaData.getString(KEY_CALLER_PACKAGE_NAME) : null;
    }

    /**
     * @return 이 Application의 Classification.
     */
    public final int getCategory() {
        return category;
    }

    /**
     * @return this SapaApp's configuration
     */
    public final Bundle getConfiguration() {
        return configuration;
    }

    /**
     * @return 이 앱의 상세 설명을 반환한다.
     */
    public final String getDescription() {
        // Returns the text without leading or trailing whitespace.
        return description == null ? "" : description.trim();
    }

    /**
     * @param context use getPackageManager() to find an Application. Can be null.
     * @return 이 App의 아이콘
     * @throws NameNotFoundException 패키지이름으로 앱이 존재하지 않으면 NameNotFoundException 을 발생한다
     */
    public final Drawable getIcon(Context context) throws PackageManager.NameNotFoundException {
        // Returns null when there is no Context or PackageManager. Throws NameNotFoundException
        // when packageName is not installed.
        return context == null || context.getPackageManager() == null ? null
                : context.getPackageManager().getApplicationIcon(packageName);
    }

    /**
     * @param context use getPackageManager() to find an Application. Can be null.
     * @return 이 App의 로고를 반환한다. context나 PackageManager가 null이면 null을 반환한다.
     * @throws NameNotFoundException 패키지 이름으로 앱이 존재하지 않으면 NameNotFoundException을 발생한다.
     */
    public final Drawable getLogo(Context context) throws PackageManager.NameNotFoundException {
        return context == null || context.getPackageManager() == null ? null
                : context.getPackageManager().getApplicationLogo(packageName);
    }

    /**
     * @return meta data 의 Bundle을 반환한다.
     */
    public final Bundle getMetaData() {
        return this.metaData;
    }

    /**
     * @return 해당 app의 MIDI input 포트의 수.
     *
     *         현재 MIDI input port의 수가 세팅되었다는 보장은 없으므로 setPorts를 통해 직접 넣어주는것이 좋다.
     */
    public int getMidiInputPortCount() {
        return midiInputPortCount;
    }

    /**
     * @return 해당 app의 MIDI output 포트의 수.
     *
     *         현재 MIDI output port의 수가 세팅되었다는 보장은 없으므로 setPorts를 통해 직접 넣어주는것이 좋다.
     */

    public int getMidiOutputPortCount() {
        return midiOutputPortCount;
    }

    /**
     * @return 이 Application의 이름
     */
    public final String getName() {
        return name;
    }

    /**
     * @return 이 Application의 package name를 반환한다.
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * @param portName 검색할 포트 이름
     * @return 등록된 이름의 SapaPort. 등록된 적 없는 포트일 경우 null이 리턴된다.
     */
    public final SapaPort getPortByName (String portName) {
        // Linear search in insertion order; the first port with that name is returned.
        for (Object portIDForEnum : this.ports) {
            SapaPort o = (SapaPort) portIDForEnum;
            if (o.getName().equals(portName)) {
                return o;
            }
        }
        return null;
    }

    /**
     * @return 모든 Port들을 index 순서대로 SparseArray에 담아 반환한다.
     */
    @SuppressWarnings("unchecked")
    public final SparseArray getPorts() {
        // Builds a new SparseArray keyed 0..n-1 in list order. Changing it does not change the
        // stored list, but the SapaPort objects are shared.
        SparseArray retArray = new SparseArray ();
        int index = 0;
        for (SapaPort singlePort : (ArrayList<SapaPort>) this.ports) {
            retArray.append(index++, singlePort);
        }
        return retArray;
    }

    /**
     * @return 이 Application의 제품 그룹 이름을 반환한다.
     */
    public final String getProductGroupName() {
        return productGroupName;
    }

    /**
     * @return 이 Application의 벤더 이름을 반환한다.
     */

    public final String getVendorName() {
        return vendorName;
    }

    /**
     * @return 이 App의 버전 이름을 반환한다.
     */
    public final String getVersionName() {
        return versionName;
    }

    /**
     * @return true if and only if there can be multiple instances of application.
     */
    public final boolean isMultiInstanceEnabled() {
        return multiInstanceEnabled;
    }

    /**
     * Caller's package name을 제거한다.
     */
    public void removeCallerPackageName() {
        if (this.metaData != null)
            this.metaData.remove(KEY_CALLER_PACKAGE_NAME);
    }

    /**
     * SapaPort를 지운다.
     * @param port 지울 SapaPort
     */
    @SuppressWarnings("deprecation")
    public final void removePort(SapaPort port) {
        // With no ports tracked, the call only zeroes the counts; the given port is ignored.
        if (ports.isEmpty())
            resetPortCounts();
        else {
            // Counts are adjusted only when an equal element was actually removed, so removing an
            // unknown port leaves them unchanged.
            if (ports.remove(port)) {
                if (port.getInOutType() == SapaPort.INOUT_TYPE_IN) {
                    if (port.getSignalType() == SapaPort.SIGNAL_TYPE_AUDIO)
                        audioInputPortCount--;
                    else
                        midiInputPortCount--;
                } else {
                    if (port.getSignalType() == SapaPort.SIGNAL_TYPE_AUDIO)
                        audioOutputPortCount--;
                    else
                        midiOutputPortCount--;
                }
            }
        }
    }

    /**
     * Action들을 설정한다. null이면 기존 Action들을 비운다.
     * @param actions Action에 들어갈 SparseArray
     */
    public final void setActions (SparseArray actions) {
        // A non-null argument is stored by reference. A null argument clears the current array in
        // place, which also empties any array obtained from getActions.
        if (actions != null)
            this.actions = actions;
        else if (this.actions == null)
            this.actions = new SparseArray();
        else
            this.actions.clear();
    }

    /**
     * @param configuration the configuration to set as the current bundle
     *        configuration.
     */
    public final void setConfiguration(Bundle configuration) {
        this.configuration = configuration;
    }

    /**
     * SapaApp's instance Id를 세팅한다.
     * @param id setting할 SapaApp's id or null
     */
    public final void setInstanceId(String id) {
        instanceId = id;
    }

    /**
     * SapaProcessor로부터 포트를 가져온다
     * @param process port 정보를 가져온 대상 SapaProcessor
     */
    @SuppressWarnings("unchecked")
    public final void setPortFromSapaProcessor (SapaProcessor process) {
        // A null processor, or one with no ports, leaves ports empty and all counts at 0.
        ports.clear();
        if (process != null && process.getPorts() != null)
            ports.addAll(process.getPorts());
        // Counts are rebuilt from the new list, replacing any taken from meta data or a Parcel.
        updatePortCounts();
    }

    /**
     * @param portlist the list of ports to set
     */
    @SuppressWarnings("unchecked")
    public final void setPorts(ArrayList portlist) {
        ports.clear();
        ports.addAll(portlist);
        // Recounts from scratch so counts match the new list.
        updatePortCounts();
    }

    /**
     * 다른 Info랑 설정한 configuration bundle이 모두 동일한지 체크한다
     * @param that configuration을 비교할 상대 SapaAppInfo
     * @return if configuration equals
     */
    private boolean sameConfiguration(SapaAppInfo that) {
        // Two null configurations are equal. Otherwise both must have the same key set, and each
        // value must be equal by its own equals().
        if (this.configuration == null) {
            return that.configuration == null;
        } else {
            if (that.configuration == null) {
                return false;
            }
            Set<String> thisKeys = this.configuration.keySet();
            Set<String> thatKeys = that.configuration.keySet();
            if (thatKeys.size() != thisKeys.size()) {
                return false;
            }
            for (String key : thisKeys) {
                if (!thatKeys.contains(key)) {
                    return false;
                }
                if (!this.configuration.get(key).equals(
                        that.configuration.get(key))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * @param categoryString the classification string from the package meta data, such as "instrument"
     * @return the classification as an integer constant, such as {@link SapaAppInfo#CATEGORY_INSTRUMENT}
     */
    private int parseCategory(String categoryString) {
        // Matching is exact and case-sensitive. For example, "Effect" throws while "effect" maps
        // to CATEGORY_EFFECT.
        int categoryVal;
        if (categoryString.equals(CATEGORY_INSTRUMENT_STRING)) {
            categoryVal = CATEGORY_INSTRUMENT;
        } else if (categoryString.equals(CATEGORY_EFFECT_STRING)) {
            categoryVal = CATEGORY_EFFECT;
        } else if (categoryString.equals(CATEGORY_UTILITY_STRING)) {
            categoryVal = CATEGORY_UTILITY;
        } else {
            // Uses the same message as a missing required key, so both failures look alike to
            // callers.
            throw new RuntimeException("Infomation about " + this.packageName + " was not prepared correctly");
        }
        return categoryVal;
    }

    /**
     * Called before recounting or when the list is empty, so counts never include stale values.
     */
    private void resetPortCounts() {
        this.audioInputPortCount = 0;
        this.audioOutputPortCount = 0;
        this.midiInputPortCount = 0;
        this.midiOutputPortCount = 0;
    }

    /**
     * Check if all the actions are equal between two SapaAppInfos
     * @param that SapaAppInfo을 비교할 상대 SapaAppInfo
     * @return true if same actions
     */
    @SuppressWarnings("deprecation")
    private boolean sameActions (SapaAppInfo that) {
        // Entries are paired by position in key order and compared with SapaActionInfo.equals.
        // Arrays of different sizes are never equal.
        boolean ret = false;

        if (this.actions.size() == that.actions.size()) {
            for (int i = 0; i < this.actions.size(); i++) {
                int thisKey = this.actions.keyAt(i);
                int thatKey = that.actions.keyAt(i);

                SapaActionInfo thisValue = (SapaActionInfo) this.actions.get(thisKey);
                SapaActionInfo thatValue = (SapaActionInfo) that.actions.get(thatKey);
                if (thisValue == null) {
                    if (thatValue != null)
                        return false;
                } else if (!thisValue.equals(thatValue))
                    return false;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Any in/out type other than 2 counts as output, and any signal type other than 1 counts as
     * MIDI.
     */
    private void updatePortCounts() {
        int i;
        resetPortCounts();
        for (i = 0; i < this.ports.size(); i++) {
            SapaPort portID = (SapaPort) this.ports.get(i);
            if (portID.getInOutType() == SapaPort.INOUT_TYPE_IN) {
                if (portID.getSignalType() == SapaPort.SIGNAL_TYPE_AUDIO)
                    this.audioInputPortCount++;
                else
                    this.midiInputPortCount++;
            } else {
                if (portID.getSignalType() == SapaPort.SIGNAL_TYPE_AUDIO)
                    this.audioOutputPortCount++;
                else
                    this.midiOutputPortCount++;
            }
        }
    }

    /**
     * parcel로부터 데이터를 모두 읽어와서 이 SapaAppInfo를 설정한다
     * @param source 읽어올 타겟 Parcel
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    private void readFromParcel (Parcel source) {
        // parcelBundle is replaced, so the next writeToParcel starts from the Bundle just read.
        parcelBundle = source.readBundle();
        // Needed before reading the Parcelable values, such as ports and actions, from the Bundle;
        // otherwise those classes cannot be resolved when it unpacks.
        parcelBundle.setClassLoader(getClass().getClassLoader());
        packageName = parcelBundle.getString(APPINFO_PACKAGE_NAME);
        vendorName = parcelBundle.getString(APPINFO_VENDOR_NAME);
        productGroupName = parcelBundle.getString(APPINFO_PRODUCT_GROUP_NAME);
        name = parcelBundle.getString(APPINFO_APP_NAME);
        versionName = parcelBundle.getString(APPINFO_VERSION);
        category = parcelBundle.getInt(APPINFO_CATEGORY);
        multiInstanceEnabled = parcelBundle.getBoolean(APPINFO_MULTIINSTANCE_ENABLED);
        backgroundServiceAction = parcelBundle.getString(APPINFO_SERVICE_ACTION);
        backgroundServiceAction2 = parcelBundle.getString(APPINFO_SERVICE_ACTION2);
        instanceId = parcelBundle.getString(APPINFO_INSTANCE_ID);
        configuration = parcelBundle.getBundle(APPINFO_CONFIGURATION);
        // Null when the writer stored null or the key is absent.
        ports = parcelBundle.getParcelableArrayList(APPINFO_PORTS);
        // The warnings make a writer that omitted counts visible; the reads below still yield 0
        // for each missing count.
        if (!parcelBundle.containsKey(APPINFO_PORT_MIDI_IN))
            Log.w(TAG, APPINFO_PORT_MIDI_IN + " not included in parcel.");
        if (!parcelBundle.containsKey(APPINFO_PORT_MIDI_OUT))
            Log.w(TAG, APPINFO_PORT_MIDI_OUT + " not included in parcel.");
        if (!parcelBundle.containsKey(APPINFO_PORT_AUDIO_IN))
            Log.w(TAG, APPINFO_PORT_AUDIO_IN + " not included in parcel.");
        if (!parcelBundle.containsKey(APPINFO_PORT_AUDIO_OUT))
            Log.w(TAG, APPINFO_PORT_AUDIO_OUT + " not included in parcel.");
        // Counts are taken as written, not recounted from ports, so they match whatever the writer
        // held.
        midiInputPortCount = parcelBundle.getInt(APPINFO_PORT_MIDI_IN);
        midiOutputPortCount = parcelBundle.getInt(APPINFO_PORT_MIDI_OUT);
        audioInputPortCount = parcelBundle.getInt(APPINFO_PORT_AUDIO_IN);
        audioOutputPortCount = parcelBundle.getInt(APPINFO_PORT_AUDIO_OUT);
        SparseArray array = parcelBundle.getSparseParcelableArray(APPINFO_ACTIONS);
        description = parcelBundle.getString(APPINFO_DESCRIPTION);
        metaData = parcelBundle.getBundle(APPINFO_METADATA);

        // Routed through setActions so that a missing actions entry still leaves actions non-null.
        setActions(array);
    }

    /**
     * @param other other SapaAppInfo object to compare.
     * @return true if two objects' field values are equal, including sub bundle's contents.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (!(other instanceof SapaAppInfo))
            return false;
        SapaAppInfo otherInfo = (SapaAppInfo) other;

        if (this.packageName == null) {
            if (otherInfo.packageName != null) {
                return false;
            }
        } else if (!this.packageName.equals(otherInfo.packageName)) {
            return false;
        }

        if (this.instanceId == null) {
            if (otherInfo.instanceId != null) {
                return false;
            }
        } else if (!this.instanceId.equals(otherInfo.instanceId)) {
            return false;
        }

        // sameActions assumes actions is non-null on both sides, which both constructors and
        // setActions guarantee.
        if (!sameActions(otherInfo)) {
            return false;
        }

        if (this.versionName == null) {
            if (otherInfo.versionName != null) {
                return false;
            }
        } else if (!this.versionName.equals(otherInfo.versionName)) {
            return false;
        }

        if (!sameConfiguration(otherInfo)) {
            return false;
        }

        if (this.multiInstanceEnabled != otherInfo.multiInstanceEnabled) {
            return false;
        }

        if (this.ports == null) {
            if (otherInfo.ports != null) {
                return false;
            }
        } else if (!this.ports.equals(otherInfo.ports)) {
            return false;
        }

        return true;
    }

    /**
     * @hide
     */
    @SuppressWarnings("deprecation")
    @Override
    public int hashCode() {
        // Combines the action count, version name, configuration keys, instance id, multi-instance
        // flag, package name and ports with the usual 31-multiplier scheme.
        int result = 1;
        result = 31 * result + (this.actions == null ? 0 : this.actions.size());
        result = 31 * result + (this.versionName == null ? 0 : this.versionName.hashCode());
        result = 31 * result + (this.configuration == null ? 0 : this.configuration.keySet().hashCode());
        result = 31 * result + (this.instanceId == null ? 0 : this.instanceId.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = 31 * result + (this.multiInstanceEnabled ? 1231 : 1237);
        result = 31 * result + (this.packageName == null ? 0 : this.packageName.hashCode());
        result = 31 * result + (this.ports == null ? 0 : this.ports.hashCode());
        return result;
    }

    /**
     * Package-level export of SapaAppInfo instance to a Parcel for interprocess transfer.
     * @param dest    The Parcel in which the object should be written.
     * @param flags   Additional flags about how the object should be written.May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    public void writeToParcel (Parcel dest, int flags) {
        parcelBundle.putString (APPINFO_PACKAGE_NAME, this.packageName);
        parcelBundle.putString (APPINFO_VENDOR_NAME, this.vendorName);
        parcelBundle.putString (APPINFO_PRODUCT_GROUP_NAME, this.productGroupName);
        parcelBundle.putString (APPINFO_APP_NAME, this.name);
        parcelBundle.putString (APPINFO_VERSION, this.versionName);
        parcelBundle.putInt (APPINFO_CATEGORY, this.category);
        parcelBundle.putBoolean (APPINFO_MULTIINSTANCE_ENABLED, this.multiInstanceEnabled);
        parcelBundle.putString (APPINFO_SERVICE_ACTION, this.backgroundServiceAction);
        parcelBundle.putString (APPINFO_SERVICE_ACTION2, this.backgroundServiceAction2);
        parcelBundle.putString (APPINFO_INSTANCE_ID, this.instanceId);
        // Counts are written explicitly, separately from ports, so a reader gets them even when
        // ports is null.
        parcelBundle.putParcelableArrayList (APPINFO_PORTS, this.ports);
        parcelBundle.putBundle (APPINFO_CONFIGURATION, this.configuration);
        parcelBundle.putSparseParcelableArray (APPINFO_ACTIONS, getActions());
        parcelBundle.putInt (APPINFO_PORT_MIDI_IN, this.midiInputPortCount);
        parcelBundle.putInt (APPINFO_PORT_MIDI_OUT, this.midiOutputPortCount);
        parcelBundle.putInt (APPINFO_PORT_AUDIO_IN, this.audioInputPortCount);
        parcelBundle.putInt (APPINFO_PORT_AUDIO_OUT, this.audioOutputPortCount);
        parcelBundle.putString (APPINFO_DESCRIPTION, this.description);
        parcelBundle.putBundle (APPINFO_METADATA, this.metaData);

        // The whole object travels as one Bundle, so key order in the Parcel does not matter.
        dest.writeBundle(parcelBundle);
    }

}
