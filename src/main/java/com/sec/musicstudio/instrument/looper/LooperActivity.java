/*
 * Runs the looper screen. It ties one sheet's looper instrument to three pages, each a fragment
 * that changeLooperMode swaps into a single container: a pad of loop cells, an FX page and an edit
 * page. On the same pad it also runs a scored rhythm game. Slot loading goes through
 * LoopSlotLoader: the completion callbacks onPatternEvent, onMemoryLoaded, onMemoryUnloaded and
 * update count pending work and post numbered messages to the slot load handler, until
 * finishLoading marks the looper initialized and replays the earlier cells. Playback timing comes
 * from the ActionDispatcher, which is given either the normal or the challenge scheduler and calls
 * command handlers registered here for cell touches, pad pages, countdown beats and judged hits.
 * Game state lives in fields the scoring methods share, and lifecycle methods pair the
 * registration and release of observers, sensor listener, slot listeners and the keep-screen-on
 * flag.
 */
package com.sec.musicstudio.instrument.looper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ContextListener;
import com.sec.musicstudio.common.StateChangeListener;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.EditToolControl;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.PlayGamesManager;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.analytics.ScreenRegistry;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.tutorial.GestureLooperTutorial;
import com.sec.musicstudio.common.tutorial.TutorialManager;
import com.sec.musicstudio.common.image.NavigationBarUtil;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.StrokeTextView;
import com.sec.musicstudio.instrument.PositionListener;
import com.sec.musicstudio.instrument.RulerActivity;
import com.sec.musicstudio.instrument.looper.challenge.ChallengeProgressView;
import com.sec.musicstudio.instrument.looper.challenge.FinalScoreView;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;
import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;
import com.sec.musicstudio.instrument.looper.action.ActionFinder;
import com.sec.musicstudio.instrument.looper.action.ActionItem;
import com.sec.musicstudio.instrument.looper.action.ChallengeStrategy;
import com.sec.musicstudio.instrument.looper.action.EventScheduler;
import com.sec.musicstudio.instrument.looper.action.PadIndexMapper;
import com.sec.musicstudio.instrument.looper.engine.PlaybackListener;
import com.sec.musicstudio.instrument.looper.engine.ScheduleCallback;
import com.sec.musicstudio.instrument.looper.engine.ScheduleCommand;
import com.sec.musicstudio.instrument.looper.action.SettingsCodec;
import com.sec.musicstudio.instrument.looper.action.TimeRange;
import com.sec.musicstudio.instrument.looper.effects.GestureEffect;
import com.sec.musicstudio.instrument.looper.effects.LooperHost;
import com.sec.musicstudio.instrument.looper.effects.LooperManager;
import com.sec.musicstudio.instrument.looper.effects.LooperPlayer;
import com.sec.musicstudio.instrument.looper.effects.LooperEffect;
import com.sec.musicstudio.instrument.looper.effects2.BeatBitmapCache;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;
import com.sec.musicstudio.launcher.CarrierInfo;
import com.sec.musicstudio.provider.LooperScoreDbAgent;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitResult;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.ScreenDimmingManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves as the host that fragments and effects call back into (LooperHost, LooperAssist),
 * observes every loop slot and each metronome beat, and receives pattern load, position and
 * games-service events through the listener interfaces it implements.
 */
public class LooperActivity extends RulerActivity implements ContextListener, PositionListener, PatternEventListener,
        PatternConstants, LooperHost, LooperAssist, ILoopSlot.Observer, ILooper.IMetronome.BeatListener {
    public static final String TAG = "sc:j:" + LooperActivity.class.getSimpleName();
    /**
     * Every fragment tag that the base activity manages through getFragmentTags. Only the three in
     * MENU_FRAGMENT_TAGS add option menu items, and only while that fragment is resumed.
     */
    private static String[] FRAGMENT_TAGS = {"Fragment_Looper_Pad", "Fragment_Looper_Edit", "Fragment_Looper_Edit_Cell",
            "Fragment_Looper_Edit_Kit", "Fragment_Looper_FX"};
    private static final String[] MENU_FRAGMENT_TAGS = {"Fragment_Looper_Pad", "Fragment_Looper_Edit", "Fragment_Looper_FX"};
    /**
     * Static, so every instance of this activity shares the fever state. It is true from the
     * moment the fever gauge fills in addCombo until startBonusCountdown runs out of bonus time or
     * resetChallengeView clears it. onScoreTouched, addCombo and decreaseBonus all branch on it.
     */
    public static boolean gameActive = false;
    public LooperPreviewController sensorListener;
    private ActionEffectManager cellDrawer;
    RelativeLayout flashLayout;
    ProgressBar feverGauge;
    /**
     * Fever gauge fill in hit points, from 0 up to 100. The gauge view draws ten progress units
     * per point, so 57 points show as 570, and reaching 100 starts the fever bonus.
     */
    int gaugeCount;
    private TextView currentComboText;
    private TextView pointLevelText;
    ILooper looper;
    /**
     * Consecutive GREAT or PERFECT hits, counted only while fever runs; any weaker hit sets it
     * back to 0. At ten or more, the multiplier label switches from x2 to x3.
     */
    int comboCount;
    ObjectAnimator blinkAnimator;
    private LoopSlotLoader looperController;
    private RelativeLayout challengeProgressLayout;
    ChallengeProgressView gameProgressView;
    TextView progressTimeText;
    private RelativeLayout dimLayout;
    private LinearLayout rankLayout;
    private StrokeTextView feverComboText;
    DimlessDialog dimlessDialog;
    private AlertDialog quitDialog;
    private GestureEffect gestureEffect;
    LooperPlayer looperPlayer;
    private TextView badgeText;
    private BeatBitmapCache beatBitmapCache;
    private View progressBarView;
    /**
     * Difficulty taken from the kit selection intent, -1 when the extra is absent. The value 100
     * gets the hard name and the smallest gauge gains per hit, 10 gets the normal name and medium
     * gains, and any other value is named easy and gets the largest gains.
     */
    int gameLevel;
    private String selectedPackId;
    private Button pageButton;
    ToggleButton arrangeToggle;
    private TextView previewPlayText;
    private Button doneButton;
    TextView countDownText;
    RelativeLayout countDownBg;
    ImageView countDownImage;
    private ImageView moreOptionButton;
    private ImageView rankButton;
    SeekBar challengeProgress;
    TextView gameTitleText;
    private TextView gradeText;
    private TextView rankingText;
    private Button gamePlayButton;
    private Button gameResetButton;
    private Button gameYoutubeButton;
    private TextView comboCountText;
    private TextView levelText;
    private LottieAnimationView myPageAnimation;
    FinalScoreView scoreView;
    private SharedPreferences prefs;
    private LooperKitIconLoader kitIconLoader;
    private ValueAnimator countdownAnimator;
    /**
     * Index of the last metronome beat and its uptime in ms. Both are set together in
     * updateBeatIndex and exposed to fragments through getLastBeat and getLastBeatTime.
     */
    private int beatIndex;
    /**
     * Last state code passed to onPositionChanged; -1 means none, and enableGameMode sets it back
     * to -1 when leaving game mode. Only the value 2 makes refreshTransport show the pause button.
     */
    private int currentPosition = -1;
    private long beatTime;
    private MenuItem helpMenuItem;
    /**
     * Four countdown frames, filled in bindViews.
     */
    Drawable[] countdownDrawables;
    private MediaPlayer effectPlayer;
    private PopupMenu gameMenu;
    ImageView lifeGaugeImage;
    private AnimatorSet feverAnimatorSet;
    private RelativeLayout feverView;
    RelativeLayout feverBlurView;
    ObjectAnimator feverBlurAnimator;
    private final LooperManager modeManager = new LooperManager(this);
    /**
     * Uptime of the last accepted mode change. changeLooperMode drops any call that arrives less
     * than 500 ms after it.
     */
    private long lastModeChange = 0L;
    final LoopSlotController audioController = new LoopSlotController(this);
    final CellLocator cellGrid = new CellLocator(this);
    final ActionDispatcher loopEngine = new ActionDispatcher(this);
    /**
     * Page chosen by changeLooperMode: 100 is the pad, 200 FX and 300 edit, and the value is -1
     * until the first change. looperSubMode refines it: 101 is the plain pad, 102 the pad entered
     * from the record button, and 301 the edit page entered from the edit button.
     */
    int looperMode = -1;
    int looperSubMode = -1;
    boolean hiddenPanelVisible = false;
    /**
     * Holds the four metronome lamps in beat order. onBeat lights the lamps up to the current beat
     * index.
     */
    private ArrayList metronomeBars = new ArrayList<>();
    public EditToolControl controlModeView = null;
    boolean showTutorial = false;
    private RelativeLayout bubbleToast = null;
    private TextView bubbleToastText = null;
    /**
     * Noise gate threshold in dB. The threshold dialog reads it from the looper and writes it
     * back.
     */
    protected int noiseGateLevel = -30;
    /**
     * Index of the cell currently recorded into or loaded; -1 means none. revertLoading and
     * handleRecordBack do no slot work while it is -1, and refreshPatternView passes it to the pad
     * view.
     */
    public int cellItemViewId = -1;
    /**
     * Set when the request-272 activity returns RESULT_OK. The next onResume clears it and
     * compares every cell against the document through refreshIfSolDoc.
     */
    private boolean pendingReload = false;
    /**
     * Kit counts from KitManager. updateScoreBadge sums them into the action bar badge.
     */
    private int freeLooperKits = 0;
    private int freeSampleKits = 0;
    private int paidLooperKits = 0;
    private int paidSampleKits = 0;
    /**
     * Mirrors the arrange toggle. Entering game or preview mode unchecks the toggle, which also
     * clears this through its change listener.
     */
    boolean recordMode = false;
    private boolean previewMode = false;
    private boolean paused = false;
    private boolean loadingInProgress = false;
    /**
     * Offset of the first pad cell shown, 0 or 32 as set by the page action. onReceiveContextEvent
     * subtracts it from a slot id to find that slot's child view on the edit page.
     */
    int pageIndex = 0;
    private boolean openedFromKitSelect = false;
    private AnimatorSet flashAnimator = new AnimatorSet();
    LooperScoreDbAgent scoreStore = new LooperScoreDbAgent();
    /**
     * Scheduler used outside the game. enableGameMode and setPreviewMode swap it with gameMode on
     * the dispatcher.
     */
    private EventScheduler normalMode = new EventScheduler();
    /**
     * Scheduler and score keeper of the game. getScoreInfo feeds every score, gauge and combo read
     * in this class.
     */
    ChallengeStrategy gameMode = new ChallengeStrategy();
    SectionBarManager sectionManager = new SectionBarManager();
    /**
     * Receives the numbered slot-load messages. Message 0 follows a reset of patterns or unloads,
     * 1 carries a slot id after a single-slot event, and 2 is posted on pause.
     */
    private SlotLoadHandler uiHandler = new SlotLoadHandler(this);
    // Experience points needed to reach each level
    private int[] levelThresholds = {0, 0, 50, 100, 150, 200, 300, 400, 550, 700, 850, 1000, 1150, 1300, 1500, 1700, 1900, 2150,
            2400, 2650, 3000, 3350, 3750, 4200, 4700, 5300, 6000, 7000, 8000, 9000, 10000, 11000, 12250, 13500, 14750,
            16000, 17500, 19500, 21500, 23000, 25000, 25700, 30000, 32500, 35000, 37500, 40000, 42500, 45000, 47500,
            50000, 55000, 60000, 68000, 80000, 95000, 110000, 128000, 150000, 175000, 200000, 227500, 255000, 282500,
            312500, 342500, 372500, 400000, 432500, 465000, 500000, 537500, 577500, 620000, 665000, 712500, 762500,
            820000, 877500, 937500, 1000000, 1067500, 1140000, 1220000, 1307500, 1402500, 1507500, 1620000, 1740000,
            1867500, 2000000, 2150000, 2330000, 2540000, 2780000, 3050000, 3380000, 3740000, 4130000, 4550000, 5000000};
    /**
     * Six level icons. Levels below 61 use the file at index (level - 1) / 10, so levels 1 to 10
     * get the first and 51 to 60 the sixth. Every higher level keeps the last file.
     */
    private String[] lottieIconFiles = {"icon_00.json", "icon_01.json", "icon_02.json", "icon_03.json", "icon_04.json",
            "icon_05.json"};
    /**
     * Last leaderboard rank received in onItemSelected; -1 until one arrives. The result screen
     * applies it after its fade-in.
     */
    private int rank = -1;
    /**
     * True while no navigation-bar offset has been added to the countdown margins.
     * updateCountdownMargin flips it each time it adds or removes the offset, so the offset is
     * never applied twice.
     */
    private boolean marginApplied = true;
    boolean rankShown = false;
    /**
     * Refreshes the kit count badge whenever the kit list content changes. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private ContentObserver kitObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updateScoreBadge();
        }
    };
    /**
     * Set on the dispatcher in onCreate. It keeps the preview play label in step with playback and
     * stops the song progress bar whenever playback stops.
     */
    private PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onPlaybackStateChanged(boolean playing) {
            updatePreviewText();
            if (!playing) {
                gameProgressView.stop();
            }
        }

        @Override
        public void onScheduleReady(ArrayList<ActionItem> events, TimeRange ranges) {
            super.onScheduleReady(events, ranges);
            // The game's bar fills over the song's range, which ends as its stop item (1099) plays.
            ActionItem stop = ActionFinder.findByType(1099, events);
            if (isGameMode() && stop != null) {
                // The bar is started with a start of 0, the song length end - start, and the stop
                // item's play time minus that length. For example, a range of 2000 to 62000 with
                // the stop item at 65000 passes 60000 and 5000.
                gameProgressView.start(0L, ranges.end - ranges.start, stop.getPlayTime() - (ranges.end - ranges.start));
            }
        }
    };
    /**
     * Fever bonus left, in fever gauge units, and the time in ms over which startBonusCountdown
     * drains it. During fever, each hit below GREAT takes 100 and 2000 off them, and both return
     * to 1000 and 20000 when fever ends.
     */
    int bonusTime = 1000;
    int bonusDuration = 20000;
    /**
     * Maps the mode control's states to pages: state 0 opens the pad (100, 101) and state 2 opens
     * FX (200, 101). Any other state is ignored.
     */
    StateChangeListener controlModeListener = new StateChangeListener() {
        @Override
        public void onStateChanged(int state, boolean keepColor) {
            if (state == 0) {
                changeLooperMode(100, 101);
            } else if (state == 2) {
                changeLooperMode(200, 101);
            }
        }
    };
    /**
     * Life bar value last drawn: ten times the score's gauge, with 800 standing for the starting
     * gauge of 80. updateGameTick animates from this value to the new one.
     */
    private int progressValue = 800;
    /**
     * Counts slot load-state changes that arrive while paused. Once the count equals the snapshot
     * size, update posts message 2 and starts counting again.
     */
    int updateCounter = 0;
    /**
     * Lets update forward an unloaded slot as message 1 while not paused. onPause and
     * finishLoading clear it.
     */
    boolean reloadPending = false;
    /**
     * Slot loads and unloads still outstanding. onMemoryLoaded and onMemoryUnloaded count them
     * down; loading is treated as finished only at zero, and onPause sets pendingLoads back to 0
     * when it clears the slots.
     */
    int pendingLoads = 0;
    int pendingUnloads = 0;
    boolean unloadPending = false;
    /**
     * When set, the last outstanding unload posts message 0 and then clears this flag.
     */
    boolean notifyAfterUnload = false;
    /**
     * Life image level last applied by animateLifeGauge. It starts at 8, the level
     * resetChallengeView asks for, so the first reset changes nothing.
     */
    private int currentControlMode = 8;

    @Override
    public StudioBaseActivity getStudioActivity() {
        return getLooperActivity();
    }

    /**
     * Sends three analytics events: the pack name, the grade, and the difficulty. Grades 0 to 3
     * are sent as a to d and anything else as e; difficulty 0 is sent as a, 100 as c and any other
     * value as b. For example, grade 2 at level 10 sends c and b.
     */
    private void logGameResult(String packName, int grade, int level) {
        String gradeValue;
        switch (grade) {
            case 0:
                gradeValue = "a";
                break;
            case 1:
                gradeValue = "b";
                break;
            case 2:
                gradeValue = "c";
                break;
            case 3:
                gradeValue = "d";
                break;
            default:
                gradeValue = "e";
                break;
        }
        String levelValue;
        switch (level) {
            case 0:
                levelValue = "a";
                break;
            case 100:
                levelValue = "c";
                break;
            default:
                levelValue = "b";
                break;
        }
        AnalyticsUtil.sendEventData("1660", new EventData(packName));
        AnalyticsUtil.sendEventData("1661", new EventData(gradeValue));
        AnalyticsUtil.sendEventData("1667", new EventData(levelValue));
    }

    /**
     * Stores and shows a finished game. It ends any fever, saves a history row and the best score
     * under the loop set's name, announces a level change, shows the result screen the first time
     * only, plays the grade's sound, clears the live score and asks for the rank half a second
     * later.
     */
    final void finishChallenge() {
        ScoreInfo scoreInfo = gameMode.getScoreInfo();
        Log.i(TAG, "Result: " + scoreInfo.toString());
        Log.i(TAG, "Grade: " + scoreInfo.getRank());
        // With the bonus time at zero, startBonusCountdown takes its ending branch, so fever is
        // cleared before the result is stored.
        if (gameActive) {
            bonusTime = 0;
            startBonusCountdown();
        }
        String date = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString();
        loops loops = looper.getLoops();
        // A project cleared during play leaves no name to file the score under. The score is only
        // discarded and the play button reset.
        if (loops == null) {
            Log.w(TAG, "Null loops, cleared project, cannot display score");
            scoreInfo.reset();
            setPlayButton(false);
        } else {
            if (!LooperUtils.isScoreDbReady()) {
                LooperUtils.initScoreDb();
            }
            // computeLevel derives the level afresh from stored XP plus the games service's
            // corrected XP. getUserLevel still holds the value saved before this game, and the
            // difference between the two is how a level change is detected.
            scoreInfo.setUserLevel(computeLevel());
            scoreStore.insertHistory(loops.getName(), gameLevel, date, scoreInfo, 0, computeLevel(), 0);
            scoreStore.updateBestScore(loops.getName(), gameLevel, scoreInfo.getRank(), (int) scoreInfo.getFinalScore());
            if (getUserLevel() != computeLevel()) {
                // The old level must be read before updateLevelDisplay, because that call commits
                // the new level to preferences.
                int oldLevel = getUserLevel();
                scoreView.showLevelUp(oldLevel, computeLevel());
                updateLevelDisplay();
                // Level-up history row. updateLevelDisplay has already run, so getUserLevel
                // returns the new level here and oldLevel carries the previous one.
                scoreStore.insertHistory("level up", 0, date, new ScoreInfo(), oldLevel, getUserLevel(), 1);
                Toast.makeText(getApplicationContext(),
                        String.format("%s\nLevel %d -> Level %d",
                                getResources().getString(R.string.congratulations), Integer.valueOf(oldLevel),
                                Integer.valueOf(getUserLevel())), Toast.LENGTH_SHORT).show();
            }
            // A visible result screen means this result was already shown. Only the first call
            // logs analytics, fades the screen in, fills it and submits the score.
            if (scoreView.getVisibility() == View.GONE) {
                setSessionCode("179");
                logGameResult(loops.getName(), scoreInfo.getRank(), gameLevel);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(200L);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Applies the rank after the fade-in, using the last value from
                        // onItemSelected, which is still -1 if no rank has arrived.
                        scoreView.setRank(rank);
                    }
                });
                scoreView.startAnimation(alphaAnimation);
                // The player name comes from the preferences, with NickName used when none is
                // stored.
                scoreView.showResult(scoreInfo, loops.getName(), gameLevel,
                        getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getString("user_name", "NickName"), computeLevel());
                submitScore(scoreInfo);
                // Hover popups on the game's action bar and bottom buttons are set to type 0 while
                // the result shows; enterPlayingState sets them back to 1.
                SamsungApiDelegate.getInstance().setHoverPopupType(rankButton, 0);
                SamsungApiDelegate.getInstance().setHoverPopupType(moreOptionButton, 0);
                SamsungApiDelegate.getInstance().setHoverPopupType(myPageAnimation, 0);
                SamsungApiDelegate.getInstance().setHoverPopupType(gamePlayButton, 0);
                SamsungApiDelegate.getInstance().setHoverPopupType(gameResetButton, 0);
                SamsungApiDelegate.getInstance().setHoverPopupType(gameYoutubeButton, 0);
            }
            stopProgressBlink();
            // The grade chooses the sound: playSoundEffect maps ranks 0 to 4 to its first five
            // asset files.
            playSoundEffect(scoreInfo.getRank());
            // Reset only after storing and submitting, so the next game starts from zero.
            scoreInfo.reset();
            setPlayButton(false);
            // askRank waits 500 ms, posted on the current thread's message queue.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    askRank();
                }
            }, 500L);
        }
    }

    /**
     * Cancelling also delivers onAnimationEnd, whose listener puts the duration back to 300 ms.
     * updateGameTick relies on that changed duration to restart the blink the next time the gauge
     * falls below 30.
     */
    void stopProgressBlink() {
        blinkAnimator.cancel();
        challengeProgress.setAlpha(1.0f);
    }

    /**
     * Level saved by the last updateLevelDisplay, or 1 when none was saved.
     */
    final int getUserLevel() {
        return prefs.getInt("user_level", 1);
    }

    final void updateLevelDisplay() {
        // Uses commit rather than apply, so the new level is written before getUserLevel reads it
        // on the next line.
        prefs.edit().putInt("user_level", computeLevel()).commit();
        levelText.setText("LEVEL " + String.valueOf(getUserLevel()));
        // The view is null during the first call from bindControlButtons. The icon is then set
        // there right after it is found.
        if (myPageAnimation != null) {
            int level = computeLevel();
            if (level < 61) {
                myPageAnimation.setAnimation(lottieIconFiles[(level - 1) / 10]);
            } else {
                myPageAnimation.setAnimation(lottieIconFiles[lottieIconFiles.length - 1]);
            }
        }
    }

    /**
     * Counts how many thresholds the XP reaches, starting from index 1. With 120 XP, indexes 1 to
     * 3 (0, 50, 100) are reached and 150 is not, so level stops at 4 and 3 is returned. With 0 XP
     * it returns 1.
     */
    final int computeLevel() {
        int level = 1;
        long xp = scoreStore.getLastExp() + PlayGamesManager.getInstance().getCorrectedXp(this);
        // The length bound caps the result at 100: once the XP reaches the last threshold, level
        // hits the array length and the loop ends.
        while (level < levelThresholds.length && levelThresholds[level] <= xp) {
            level++;
        }
        return level - 1;
    }

    /**
     * Leaves at once when there is no sheet or looper. With no loop set and no saved state it
     * opens kit selection instead. Otherwise it wires listeners and views, restores the page or
     * opens the pad, and reads the kit selection extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The layout is set before the base onCreate runs, so its views already exist when the
        // base class starts.
        setupLayout();
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            ISheet sheet = getCurrentSheet();
            if (sheet == null) {
                finish();
            } else {
                looper = (ILooper) sheet.getCustomInstrument();
                if (looper == null) {
                    finish();
                } else {
                    loops loops = looper.getLoops();
                    looper.setEnabled(true);
                    // With no loop set there is nothing to show. A fresh start goes to kit
                    // selection, telling it whether this is the first run of the game.
                    if (loops == null && savedInstanceState == null) {
                        startKitSelect(LooperUtils.isLooperGameFirstExecution());
                        finish();
                    } else {
                        // The beat listener drives the metronome lamps and the dispatcher's
                        // pending commands; onDestroy removes it.
                        looper.getMetronome().addBeatListener(this);
                        loopEngine.setScheduleListener(playbackListener);
                        prefs = getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
                        bindViews();
                        bindControlButtons();
                        bindMetronomeBars();
                        // Slot observation feeds update; onDestroy removes it from all slots.
                        looper.addObserverToAllSlots(this);
                        registerHandlers();
                        SurveyLogger.insertUsageLog(this, "SCLP", null, -1L);
                        getContentResolver().registerContentObserver(
                                Uri.parse("content://com.sec.musicstudio.provider.KitProvider/kit_list/"), false,
                                kitObserver);
                        kitIconLoader = new LooperKitIconLoader();
                        looperController = new LoopSlotLoader(looper);
                        looperController.setListener(this);
                        // A recreated activity returns to its saved page, with the plain pad as
                        // fallback for missing keys.
                        if (savedInstanceState != null) {
                            looperMode = savedInstanceState.getInt("savedLooperMode", 100);
                            looperSubMode = savedInstanceState.getInt("savedLooperSubMode", 101);
                            changeLooperMode(looperMode, looperSubMode);
                        } else {
                            changeLooperMode(100, 101);
                        }
                        if (getIntent().getBooleanExtra("from_kit_select", false)) {
                            openedFromKitSelect = true;
                            // Marking the looper uninitialized makes onResume take the full reload
                            // path for the newly chosen kit.
                            looper.setInitiailized(false);
                            // gameLevel and selectedPackId are applied to the challenge scheduler
                            // in enableGameMode.
                            gameLevel = getIntent().getIntExtra("game_level", -1);
                            selectedPackId = getIntent().getStringExtra("selected_pack_id");
                            showTutorial = getIntent().getBooleanExtra("show_tutorial", false);
                        }
                        if (showTutorial) {
                            startTutorial((ViewGroup) findViewById(R.id.dpi_scale_container));
                        }
                    }
                }
            }
        }
    }

    /**
     * Loop ids are 1-based, so slot 0 is loop 1. The kit file path is returned only when
     * resolveKitFile reports status 2, and an empty string otherwise; onResume hands the result to
     * each cell as its not-installed package.
     */
    private String resolveLoopPath(loops loops, int slot) {
        String path = "";
        if (loops != null) {
            loop slotInfo = loops.findLoopById(slot + 1);
            if (slotInfo != null) {
                KitResult kitResult = KitManager.resolveKitFile(slotInfo.getFileName(), slotInfo.getPath());
                if (kitResult.status == 2) {
                    path = kitResult.path;
                }
            }
        }
        return path;
    }

    /**
     * Saves the page and sub-page so onCreate can restore them after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("savedLooperMode", looperMode);
        savedInstanceState.putInt("savedLooperSubMode", looperSubMode);
    }

    /**
     * True only when the launch extras carry from=mtr. Such launches skip kit selection on back
     * and pass the marker on to it.
     */
    private boolean isFromMtr() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String extra = extras.getString("from");
            if (extra != null && extra.equals("mtr")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens kit selection for the same sheet, passing the tutorial flag and, when present, the mtr
     * origin.
     */
    private void startKitSelect(boolean showTutorial2) {
        Intent intent = new Intent(this, KitSelectActivity.class);
        intent.putExtra("sheetTag", sheetTag);
        intent.putExtra("show_tutorial", showTutorial2);
        if (isFromMtr()) {
            intent.putExtra("from", "mtr");
        }
        startMusicianActivity(intent);
    }

    /**
     * 10 is named normal and 100 hard; every other value, including -1, is named easy.
     */
    private String getLevelName(int level) {
        String name;
        switch (level) {
            case 10:
                name = GlobalResources.getContext().getString(R.string.level_normal);
                break;
            case 100:
                name = GlobalResources.getContext().getString(R.string.level_hard);
                break;
            default:
                name = GlobalResources.getContext().getString(R.string.level_easy);
                break;
        }
        return name;
    }

    /**
     * Rebuilds the cell effect drawer only when none exists or when the studio BPM or the loop
     * set's tempo differs from the one it was built with, so unchanged resumes keep their frames.
     */
    private void updateCellGrid() {
        loops loops = looper.getLoops();
        if (loops != null && (cellDrawer == null
                || cellDrawer.getBpm() != StudioSettings.getInstance().getBpm()
                || cellDrawer.getLaneCount() != loops.getTempo().intValue())) {
            cellDrawer = new ActionEffectManager(StudioSettings.getInstance().getBpm(), loops.getTempo(), true);
            Resources resources = getResources();
            // One cell step is the cell size plus its spacing, in each direction.
            int width = resources.getDimensionPixelSize(R.dimen.looper_cell_item_w)
                    + resources.getDimensionPixelSize(R.dimen.looper_cell_item_horizontal_spacing_size);
            int height = resources.getDimensionPixelSize(R.dimen.looper_cell_item_vertical_spacing_size)
                    + resources.getDimensionPixelSize(R.dimen.looper_cell_item_h);
            cellDrawer.setScreenSize(width, height);
            // Frame set 1 gets the pattern inline and outline bitmaps and set 0 the two glow
            // images and the blur, all scaled through the beat bitmap cache.
            cellDrawer.setFrames(1, new Bitmap[]{
                    beatBitmapCache.getScaledBitmap(ImageResource.sc_looper_pattern_inline),
                    beatBitmapCache.getScaledBitmap(ImageResource.sc_looper_pattern_outline)});
            cellDrawer.setFrames(0, new Bitmap[]{
                    beatBitmapCache.getScaledBitmap(ImageResource.sc_looper_glow_1),
                    beatBitmapCache.getScaledBitmap(ImageResource.sc_looper_glow_2),
                    beatBitmapCache.getScaledBitmap(ImageResource.sc_looper_blur)});
        }
    }

    /**
     * Clamps the loop count into 1 to 64: 0 loops still gives one slot, and 70 gives 64.
     */
    private void updateSlotCount(loops loops) {
        int i = 1;
        int highestIndex = LooperUtils.countLoops(loops);
        if (highestIndex > 0) {
            i = highestIndex <= 64 ? highestIndex : 64;
        }
        looper.setSlotsCount(i);
    }

    /**
     * Brings the looper back: clamps the BPM, refreshes the effect drawer, then either reloads
     * every slot or refreshes the cells, re-enters preview or game mode, and shows or hides the
     * rank controls by sign-in state. With no looper, the activity finishes.
     */
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        paused = false;
        if (looper == null) {
            finish();
        } else {
            loops loops = looper.getLoops();
            if (loops != null) {
                // BPM below 60 is raised to 60, with a toast, before any slot is loaded or
                // stretched.
                if (StudioSettings.getInstance().getBpm() < 60) {
                    Toast.makeText(this, getResources().getString(R.string.bpm_limit), Toast.LENGTH_LONG).show();
                    StudioSettings.getInstance().setBpm(60, getSolDoc());
                }
                gestureEffect.enable();
                updateCellGrid();
                // A returning editor asked for a reload; only cells whose loop differs from the
                // document are reloaded.
                if (pendingReload) {
                    pendingReload = false;
                    refreshIfSolDoc();
                }
                updateSlotCount(loops);
                // The progress view stays up until finishLoading calls hideLoadingProgress.
                showLoadingProgress();
                // Uninitialized, as after a new kit or the kit editor: all cells and views are
                // reset and every slot is loaded again on the first page, in mode 1000.
                if (!looper.isInitialized()) {
                    pageIndex = 0;
                    cellGrid.clearCellViews();
                    audioController.resetViews();
                    looper.getMetronome().setBPM(StudioSettings.getInstance().getBpm());
                    resetLoopSlots();
                    changeLooperMode(100, 101);
                    controlModeView.setState(0);
                } else {
                    if (looper.isInitialized()) {
                        // Initialized: each cell re-reads its slot and its kit path.
                        int slotCount = looper.getLoopSlots().size();
                        for (int i = 0; i < slotCount; i++) {
                            CellItemView cellView = cellGrid.getCellView(i);
                            if (cellView != null) {
                                cellView.setNotInstalledPKG(resolveLoopPath(loops, i));
                                cellView.refreshFromSlot();
                            }
                        }
                    }
                    // A BPM changed elsewhere stretches every slot to the new tempo. Otherwise
                    // only the timing is reloaded through onPatternReset.
                    if (looper.getMetronome().getBPM() != StudioSettings.getInstance().getBpm()) {
                        looper.getMetronome().setBPM(StudioSettings.getInstance().getBpm());
                        restartGame();
                    } else {
                        onPatternReset();
                    }
                }
                cellGrid.updateLoopGroups(loops);
                cellGrid.loadPatterns();
                updateScoreBadge();
                // onPause drops the listener unless it was locked, so it may have to be created
                // again here.
                if (sensorListener == null) {
                    sensorListener = new LooperPreviewController(looper, this);
                }
                sensorListener.registerListener();
                // Preview takes precedence over game mode when both apply.
                if (previewMode) {
                    setPreviewMode(true);
                } else if (isGameMode()) {
                    enableGameMode(true);
                }
            }
            setScreenActive(true);
            audioController.addSlotListeners();
            PlayGamesManager.getInstance().setListener((ContextListener) this);
            // The rank controls and the result screen's rank info are shown only to a signed-in
            // player.
            if (PlayGamesManager.getInstance().isSignedIn(this)) {
                rankLayout.setVisibility(View.VISIBLE);
                rankButton.setContentDescription(GlobalResources.getContext().getString(R.string.my_rank));
                if (scoreView.getVisibility() == View.VISIBLE) {
                    scoreView.showRankInfo();
                }
                rankingText.setText(getResources().getString(R.string.my_rank));
                rankShown = true;
            } else {
                rankLayout.setVisibility(View.GONE);
                rankingText.setVisibility(View.GONE);
                if (scoreView.getVisibility() == View.VISIBLE) {
                    scoreView.hideRankInfo();
                }
            }
            if (dimLayout.getVisibility() == View.VISIBLE) {
                setDimLayoutVisible(false);
            }
            // The base onResume runs after all of this looper state is set up.
            super.onResume();
        }
    }

    /**
     * While signed in, shows the leaderboard, syncs XP and, when the local score store has data
     * and the client is connected, starts syncing best scores.
     */
    public void askRank() {
        Log.d(TAG, "ask rank");
        if (PlayGamesManager.getInstance().isSignedIn(this)) {
            PlayGamesManager.getInstance().showRank(this, PlayGamesManager.getInstance().getLeaderboardId(100));
            PlayGamesManager.getInstance().syncXp(this, 0);
            if (scoreStore.toJson() != null && PlayGamesManager.getInstance().isConnected()) {
                PlayGamesManager.getInstance().startBestScoreSync(this, scoreStore.toJson());
            }
        }
    }

    /**
     * Pauses playback, shows the pattern and builds the gesture tutorial. Its three callbacks
     * finish loading, open the pad, and open FX.
     */
    private void startTutorial(ViewGroup rootView) {
        if (ScreenRegistry.getScreenId() != "165") {
            setSessionCode("165");
        }
        if (loopEngine.isPlaying()) {
            pauseLoop();
        }
        setPatternVisible(true);
        TutorialManager.getInstance().reset();
        TutorialManager.getInstance().setContainer(rootView);
        GestureLooperTutorial gestureLooperTutorial = new GestureLooperTutorial();
        gestureLooperTutorial.populateSteps(this, new Runnable() {
            @Override
            public void run() {
                finishLoading();
            }
        }, new Runnable() {
            @Override
            public void run() {
                controlModeView.setState(0);
                changeLooperMode(100, 101);
            }
        }, new Runnable() {
            @Override
            public void run() {
                controlModeView.setState(2);
                changeLooperMode(200, 101);
            }
        });
        // The tutorial is started right away only when showTutorial is false.
        if (!showTutorial) {
            TutorialManager.getInstance().start(gestureLooperTutorial);
        }
    }

    /**
     * Reloads each cell whose stored loop no longer matches the document's loop with id index + 1.
     * Matching cells are left alone.
     */
    final void refreshIfSolDoc() {
        int slotCount = cellGrid.getCellViews().size();
        for (int i = 0; i < slotCount; i++) {
            CellItemView cellView = cellGrid.getCellView(i);
            if (cellView != null) {
                loop slotInfo = cellView.getSlotInfo();
                loops loops = looper.getLoops();
                if (loops != null && !LooperUtils.isSameLoop(slotInfo, loops.findLoopById(i + 1))) {
                    // Single-slot reload in mode 1100, so onPatternEvent reports errors for this
                    // slot.
                    resetSlot(i);
                }
            }
        }
        // a cell moved to another group in the editor stops with its new group's cells
        cellGrid.updateLoopGroups(looper.getLoops());
        // Marks the sheet changed so the updated groups are saved with it.
        markDirty();
    }

    /**
     * Writes each cell's pattern into the sheet extras as looper_pattern1, looper_pattern2 and so
     * on, with 1-based keys. A cell without a pattern gets null.
     */
    final void savePatterns() {
        int slotCount = cellGrid.getCellViews().size();
        for (int i = 0; i < slotCount; i++) {
            CellItemView cellView = cellGrid.getCellView(i);
            if (cellView != null) {
                int slot = i + 1;
                ISheet sheet = getCurrentSheet();
                if (sheet != null) {
                    LooperPattern uiPattern = cellView.getPatternInfo();
                    if (uiPattern != null) {
                        sheet.setExtra("looper_pattern" + slot, PatternCodec.toJson(uiPattern));
                    } else {
                        sheet.setExtra("looper_pattern" + slot, null);
                    }
                }
            }
        }
    }

    @Override
    public BeatBitmapCache getBitmapCache() {
        return beatBitmapCache;
    }

    /**
     * Dismisses the settings dialog if it is showing and drops the reference. Engine command 1005
     * calls this.
     */
    final void releaseSettingsDialog() {
        if (dimlessDialog != null) {
            if (dimlessDialog.isShowing()) {
                dimlessDialog.dismiss();
            }
            dimlessDialog = null;
        }
    }

    /**
     * 256 loads a preview file from the FILE extra. 272 with RESULT_OK defers a cell reload to
     * onResume. 288 with RESULT_OK, the kit editor started in onActionMenuSelected, forces a full
     * reload. RESULT_RECONNECT_REQUIRED is checked for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + resultCode + " , " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 256:
                if (data != null) {
                    String filePath = data.getStringExtra("FILE");
                    if (filePath == null) {
                        Toast.makeText(this, "Loading failed.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loadPreview(filePath);
                    Toast.makeText(this, "Preview is loaded successfully.", Toast.LENGTH_SHORT).show();
                }
                break;
            case 272:
                if (resultCode == RESULT_OK) {
                    pendingReload = true;
                }
                break;
            case 288:
                if (resultCode == RESULT_OK) {
                    looper.setInitiailized(false);
                }
                break;
            default:
                // FxPresetAdapter starts the preset file picker from this activity (request code
                // 0x200 | slot): the FX fragment loads the picked file into the slot.
                Fragment fxFragment = getFragmentManager().findFragmentByTag("Fragment_Looper_FX");
                if ((requestCode & 0x200) > 0 && fxFragment != null) {
                    fxFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
        // Checked after the switch for every request code, except that a 256 result without a file
        // returns before reaching it.
        if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            PlayGamesManager.getInstance().connect(this);
        }
    }

    /**
     * Kit type stored in the sheet extras; standard when the sheet or the extra is missing.
     */
    @Override
    public String getKitType() {
        String extra = null;
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            extra = sheet.getExtra("kit_type");
        }
        return extra == null ? "standard" : extra;
    }

    /**
     * Read from the sheet extra each time. A missing sheet or extra gives false, and
     * enableGameMode writes false there on leaving.
     */
    @Override
    public boolean isGameMode() {
        ISheet sheet = getCurrentSheet();
        return sheet != null ? Boolean.parseBoolean(sheet.getExtra("is_game_mode")) : false;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getGameLevel() {
        return gameLevel;
    }

    /**
     * Stores the chosen file as the sheet's preview setting, then reloads the dispatcher's timing
     * from the document so playback uses it.
     */
    private void loadPreview(String filePath) {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            sheet.setExtra("looper_preview", SettingsCodec.toJsonPaths(null, filePath));
            loopEngine.loadDocumentTiming(getSolDoc());
        }
    }

    /**
     * The loss kinds stop recording and all slots. The gains replay the previous cells.
     */
    @Override
    protected void onAudioFocusChanged(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d(TAG, "audio focus loss");
                audioController.requestRecordStop();
                audioController.stopAll();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                Log.d(TAG, "audio focus gain");
                playPrevCells();
                break;
            default:
                break;
        }
        super.onAudioFocusChanged(focusChange);
    }

    /**
     * Pauses a playing game or preview first, so its buttons and bonus timer are reset before the
     * base transport stops.
     */
    @Override
    public void stopTransport() {
        if (loopEngine.isPlaying()) {
            pauseLoop();
        }
        super.stopTransport();
    }

    /**
     * A playing preview is stopped and a playing game paused; slots, recording and slot listeners
     * stop in every case. A locked sensor listener is only unlocked and survives; otherwise it is
     * released and onResume builds a new one.
     */
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        paused = true;
        reloadPending = false;
        if (loopEngine.isPlaying()) {
            if (previewMode) {
                stopPreview();
            } else if (isGameMode()) {
                pauseLoop();
            }
        }
        gestureEffect.disable();
        modeManager.activate((LooperEffect) null);
        audioController.requestRecordStop();
        audioController.stopAll();
        audioController.removeSlotListeners();
        super.onPause();
        if (sensorListener != null) {
            if (sensorListener.isLocked()) {
                sensorListener.setLocked(false);
            } else {
                sensorListener.unregisterListener();
                sensorListener = null;
            }
        }
        // An initialized looper hands its state to the load handler as message 2. An uninitialized
        // one clears its slots and forgets any outstanding loads.
        if (looper.isInitialized()) {
            uiHandler.sendEmptyMessage(2);
        } else {
            looperController.clearAllSlots();
            pendingLoads = 0;
        }
        setScreenActive(false);
    }

    /**
     * Always true; the layout is inflated in setupLayout.
     */
    protected boolean hasCustomLayout() {
        return true;
    }

    @Override
    public ILooper getLooper() {
        return looper;
    }

    @Override
    public LooperPreviewController getPreviewController() {
        return sensorListener;
    }

    /**
     * Removes the slot observers before the base onDestroy and the beat listener after it. It also
     * releases the sensor listener unless locked, the icon cache, the effect player and the kit
     * observer, then syncs XP once more when signed in.
     */
    @Override
    protected void onDestroy() {
        if (looper != null) {
            looper.removeObserverFromAllSlots(this);
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if (looper != null) {
            looper.getMetronome().removeBeatListener(this);
        }
        if (sensorListener != null) {
            if (sensorListener.isLocked()) {
                sensorListener.setLocked(false);
            } else {
                sensorListener.unregisterListener();
                sensorListener = null;
            }
        }
        if (kitIconLoader != null) {
            kitIconLoader.clearCache();
        }
        releaseEffectPlayer();
        getContentResolver().unregisterContentObserver(kitObserver);
        if (PlayGamesManager.getInstance().isSignedIn(this)) {
            PlayGamesManager.getInstance().syncXp(this, 0);
        }
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    /**
     * Hides the action bar items this screen does not use, shows the kit editor entry, and counts
     * kits for the badge.
     */
    @Override
    protected void onSessionReady() {
        findViewById(R.id.menu_instrument).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_redo).setVisibility(View.GONE);
        findViewById(R.id.menu_undo).setVisibility(View.GONE);
        findViewById(R.id.menu_kitedit).setVisibility(View.VISIBLE);
        badgeText = (TextView) findViewById(R.id.ab_badge);
        freeLooperKits = KitManager.getInstance().countFreeLooperKits();
        freeSampleKits = KitManager.getInstance().countFreeSampleKits();
        paidLooperKits = KitManager.getInstance().countPaidLooperKits();
        paidSampleKits = KitManager.getInstance().countPaidSampleKits();
        updateScoreBadge();
    }

    @Override
    protected String[] getFragmentTags() {
        return FRAGMENT_TAGS;
    }

    /**
     * Also serves the game's popup menu through showGameMenu. Items not handled here fall through
     * to the base activity.
     */
    @Override
    public boolean handleMenuItem(MenuItem item) {
        boolean res = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_threshold:
                showThresholdDialog();
                break;
            case R.id.menu_help:
                showHelp();
                break;
            case R.id.menu_savekit:
                showSaveKitDialog();
                break;
            case R.id.menu_adv_gen:
                toggleHiddenPanel();
                break;
            default:
                res = super.handleMenuItem(item);
                break;
        }
        return res;
    }

    /**
     * Shows the noise gate dialog. The seek bar position is the level plus 42, so the looper's -30
     * dB sits at 12 and position 0 means -42 dB.
     */
    private void showThresholdDialog() {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = inflater.inflate(R.layout.threshold_dialog, null);
        final TextView text = (TextView) view.findViewById(R.id.threshold_text);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.threshold_seekbar);
        // Read from the looper each time, so the dialog shows the current value even if it was
        // changed elsewhere.
        noiseGateLevel = (int) looper.getParameterValue(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL);
        seekBar.setProgress(noiseGateLevel + 42);
        text.setText(String.valueOf(noiseGateLevel) + " dB");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                text.setText(String.valueOf(progress - 42) + " dB");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        ImageView minusButton = (ImageView) view.findViewById(R.id.threshold_minus);
        ImageView plusButton = (ImageView) view.findViewById(R.id.threshold_plus);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setProgress(seekBar.getProgress() - 1);
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setProgress(seekBar.getProgress() + 1);
            }
        });
        builder.setTitle(R.string.threshold);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saved only on the positive button; cancel leaves both the field and the looper
                // unchanged.
                noiseGateLevel = seekBar.getProgress() - 42;
                looper.setParameter(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL, (float) noiseGateLevel);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    /**
     * Opens the game settings dialog from the level icon.
     */
    final void showSettingsDialog() {
        new GameModeDialog(this, getLayoutInflater()).showDialog();
    }

    /**
     * Marks the current sheet as changed, if a sheet exists.
     */
    public void markDirty() {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            sheet.setDirty();
        }
    }

    /**
     * Stops the transport only when a document is loaded.
     */
    private void refreshIfSolDocIfReady() {
        if (getSolDoc() != null) {
            stopTransport();
        }
    }

    /**
     * Lets each resumed menu fragment add its items after the base menu is built.
     */
    @Override
    protected void createOptionsMenu(Menu menu) {
        super.createOptionsMenu(menu);
        for (String fragmentTag : MENU_FRAGMENT_TAGS) {
            Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null && fragment.isResumed()) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
    }

    /**
     * Calls the fragments' onCreateOptionsMenu again while preparing, so their items are added on
     * every prepare.
     */
    @Override
    protected void prepareOptionsMenu(Menu menu) {
        super.prepareOptionsMenu(menu);
        for (String fragmentTag : MENU_FRAGMENT_TAGS) {
            Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null && fragment.isResumed()) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
    }

    /**
     * The kit editor uses request code 288, which makes onActivityResult force a full reload on
     * success.
     */
    @Override
    public void onActionMenuSelected(View view) {
        super.onActionMenuSelected(view);
        switch (view.getId()) {
            case R.id.menu_kitedit: {
                Intent intent = new Intent(this, KitEditActivity.class);
                intent.putExtra("kit_type", getKitType());
                startMusicianActivityForResult(intent, 288);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Recolors the ruler lines and text for the looper once the base class has created it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (rulerView != null) {
            rulerView.setRulerBarLineColor(getResources().getColor(R.color.ruler_line_color_looper));
            rulerView.setRulerBeatLineColor(getResources().getColor(R.color.ruler_line_color_looper));
            rulerView.setRulerTextColor(getResources().getColor(R.color.ruler_text_color_looper));
        }
    }

    /**
     * Inflates the menu with the app theme and keeps the help item so changeLooperMode can toggle
     * it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuInflater(new ContextThemeWrapper(this, R.style.AppTheme)).inflate(R.menu.menu_instrument, menu);
        menu.findItem(R.id.menu_threshold).setVisible(true);
        helpMenuItem = menu.findItem(R.id.menu_help);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets item visibility by document presence, feature flags and page. The threshold item is
     * hidden without a document and on the FX and edit pages, save kit on FX, and help on the edit
     * page and the record sub-page.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (getSolDoc() != null) {
            menu.findItem(R.id.menu_export).setVisible(false);
        } else {
            menu.findItem(R.id.menu_threshold).setVisible(false);
        }
        if (GlobalResources.isHdmeExists()) {
            if (looperMode == 200) {
                menu.findItem(R.id.menu_fx_gen).setVisible(true);
            } else {
                menu.findItem(R.id.menu_fx_gen).setVisible(false);
            }
        }
        if (GlobalResources.isHageExists()) {
            if (looperMode == 100) {
                menu.findItem(R.id.menu_adv_gen).setVisible(true);
                // The hidden panel's buttons are rebound on every prepare while this flag and the
                // pad page apply.
                bindHiddenButtons();
            } else {
                menu.findItem(R.id.menu_adv_gen).setVisible(false);
            }
        }
        menu.findItem(R.id.menu_savekit).setVisible(true);
        if (looperMode == 100) {
            if (looperSubMode == 102) {
                menu.findItem(R.id.menu_help).setVisible(false);
            }
        } else if (looperMode == 200) {
            menu.findItem(R.id.menu_threshold).setVisible(false);
            menu.findItem(R.id.menu_savekit).setVisible(false);
        } else if (looperMode == 300) {
            menu.findItem(R.id.menu_threshold).setVisible(false);
            menu.findItem(R.id.menu_help).setVisible(false);
        }
        return true;
    }

    /**
     * Also dismisses the game popup menu, so a rebuilt menu never leaves it open over stale items.
     */
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        if (gameMenu != null) {
            gameMenu.dismiss();
        }
    }

    /**
     * Swaps the page fragment for the requested page, reusing an existing fragment by tag, and
     * picks the analytics session code. It then stores the new page and sub-page, commits, and
     * refreshes the control buttons and entry bubble.
     */
    public void changeLooperMode(int parentMode, int childMode) {
        // Calls less than 500 ms after the last accepted one are dropped entirely: nothing changes
        // and no fragment is swapped.
        if (SystemClock.uptimeMillis() - lastModeChange >= 500L) {
            lastModeChange = SystemClock.uptimeMillis();
            Log.d(TAG, "onChangeLooperMode mode : " + parentMode + " subMode : " + childMode);
            // The active effect is cleared with null before every page switch.
            modeManager.activate((LooperEffect) null);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (parentMode) {
                case 100: {
                    // looperMode still holds the previous page here; it is updated only after the
                    // switch.
                    if (looperMode == 200) {
                        controlModeView.setEnabled(false);
                    }
                    if (helpMenuItem != null) {
                        if (childMode == 102) {
                            helpMenuItem.setVisible(false);
                            refreshIfSolDocIfReady();
                        } else {
                            helpMenuItem.setVisible(true);
                        }
                    }
                    transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                    LooperBaseFragment fragment = (LooperBaseFragment) fragmentManager.findFragmentByTag("Fragment_Looper_Pad");
                    if (fragment == null) {
                        LooperBaseFragment looperCellFragment = LooperCellFragment.newInstance();
                        looperCellFragment.setLooperAssist(this);
                        // The sub-mode is pushed to the pad fragment only when the page or
                        // sub-page actually changes.
                        if (looperMode != parentMode || looperSubMode != childMode) {
                            ((LooperCellFragment) looperCellFragment).setMode(childMode);
                        }
                        transaction.replace(R.id.looper_fragment_place, looperCellFragment, "Fragment_Looper_Pad");
                    } else {
                        setControlsForMode(parentMode);
                        fragment.setLooperAssist(this);
                        if (looperMode != parentMode || looperSubMode != childMode) {
                            ((LooperCellFragment) fragment).setMode(childMode);
                        }
                    }
                    // On the plain pad, the first matching state sets the code: record mode, then
                    // preview, then game, then standard kit, else the other-kit code. The record
                    // sub-page gets its own code.
                    if (childMode == 101) {
                        if (recordMode) {
                            setSessionCode("158");
                            break;
                        }
                        if (previewMode) {
                            setSessionCode("163");
                            break;
                        }
                        if (isGameMode()) {
                            setSessionCode("178");
                            break;
                        }
                        if (getKitType().equals("standard")) {
                            setSessionCode("152");
                            break;
                        }
                        setSessionCode("162");
                        break;
                    }
                    setSessionCode("159");
                    break;
                }
                case 200: {
                    if (looperMode == 100) {
                        controlModeView.setEnabled(false);
                    }
                    transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                    LooperBaseFragment fragment = (LooperBaseFragment) fragmentManager.findFragmentByTag("Fragment_Looper_FX");
                    if (fragment == null) {
                        LooperBaseFragment fxFragment = LooperFxFragment.newInstance();
                        fxFragment.setLooperAssist(this);
                        transaction.replace(R.id.looper_fragment_place, fxFragment, "Fragment_Looper_FX");
                        // A new FX fragment returns early, skipping setControlsForMode, which an
                        // existing fragment receives below.
                        break;
                    }
                    setControlsForMode(parentMode);
                    fragment.setLooperAssist(this);
                    break;
                }
                case 300: {
                    // Entering edit stops the transport when a document exists; coming from the
                    // pad also disables cancel until setControlsForMode enables it again.
                    refreshIfSolDocIfReady();
                    if (looperMode == 100) {
                        findViewById(R.id.looper_cancel_btn).setEnabled(false);
                    }
                    transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                    LooperBaseFragment fragment = (LooperBaseFragment) fragmentManager.findFragmentByTag("Fragment_Looper_Edit");
                    if (fragment == null) {
                        LooperBaseFragment editFragment = LooperEditFragment.newInstance();
                        editFragment.setLooperAssist(this);
                        transaction.replace(R.id.looper_fragment_place, editFragment, "Fragment_Looper_Edit");
                    } else {
                        setControlsForMode(parentMode);
                        fragment.setLooperAssist(this);
                        // Re-selecting the current edit page refreshes the fragment instead of
                        // rebuilding it.
                        if (looperMode == parentMode && looperSubMode == childMode) {
                            ((LooperEditFragment) fragment).refresh();
                        }
                    }
                    // The session code is set only when entering edit from another page.
                    if (looperMode != 300) {
                        if (getKitType().equals("standard")) {
                            setSessionCode("160");
                            break;
                        }
                        setSessionCode("164");
                    }
                    break;
                }
                default:
                    break;
            }
            looperMode = parentMode;
            looperSubMode = childMode;
            // commitAllowingStateLoss lets this run after the state was saved (from callbacks or
            // onResume) without throwing.
            transaction.commitAllowingStateLoss();
            // These read the new looperMode and looperSubMode, so they must follow the assignments
            // above.
            updateControlButtons();
            updateEntryBubble();
        }
    }

    public int getLooperSubMode() {
        return looperSubMode;
    }

    public int getLooperMode() {
        return looperMode;
    }

    /**
     * Inflates the main layout and tiles its background bitmap to the display size in pixels, so
     * the texture repeats instead of stretching.
     */
    private void setupLayout() {
        View root = LayoutInflater.from(getApplicationContext()).inflate(R.layout.looper_main, null);
        root.setBackgroundResource(R.drawable.sc_looper_bg);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point deviceSize = new Point();
        display.getSize(deviceSize);
        int width = deviceSize.x;
        int height = deviceSize.y;
        BitmapDrawable bd = (BitmapDrawable) getDrawable(R.drawable.sc_looper_bg);
        if (bd != null) {
            Bitmap scaledBitmap = ImageUtil.tileBitmap(bd.getBitmap(), width, height, 0);
            root.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
        }
        // The control aligns to the parent's right when the wide looper layout flag is 1.
        if (GlobalResources.getResources().getInteger(R.integer.is_looper_wide) == 1) {
            ((RelativeLayout.LayoutParams) root.findViewById(R.id.looper_control).getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        setContentView(root);
    }

    /**
     * Finds and prepares the views used by both the pad and the game: effects, section bars,
     * countdown, result screen, life and fever gauges, and their animators.
     */
    private void bindViews() {
        ((LinearLayout) findViewById(R.id.looper_ruler))
                .setBackground(ResourceManager.getDrawable(ImageResource.sc_looper_ruler_bg));
        controlModeView = (EditToolControl) findViewById(R.id.looper_control_mode);
        controlModeView.onToolAction(controlModeListener);
        modeManager.setHost((LooperHost) this);
        // Effect kinds 3 and 2 come back as the gesture effect and the player; onResume and
        // onPause enable and disable the gesture effect.
        gestureEffect = (GestureEffect) modeManager.createEffect(3);
        looperPlayer = (LooperPlayer) modeManager.createEffect(2);
        bubbleToast = (RelativeLayout) findViewById(R.id.looper_bubble_toast);
        bubbleToastText = (TextView) findViewById(R.id.looper_bubble_toast_text);
        beatBitmapCache = new BeatBitmapCache(this);
        progressBarView = findViewById(R.id.progressbar_view);
        // Returning true swallows every touch, so the pads underneath cannot be played while the
        // loading view is up. The countdown, result screen, life bar, flash layout and fever label
        // use the same guard.
        progressBarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Both section bars are registered by mode and then handed to the dispatcher as its
        // controller.
        sectionManager.registerAction(LooperMode.PLAY, (ActionListener) findViewById(R.id.section_play_bar));
        sectionManager.registerAction(LooperMode.EDIT, (ActionListener) findViewById(R.id.section_edit_bar));
        loopEngine.attachController(sectionManager);
        countDownText = (TextView) findViewById(R.id.count_down);
        countDownBg = (RelativeLayout) findViewById(R.id.count_down_bg);
        countDownBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        countDownImage = (ImageView) findViewById(R.id.count_down_bg_imageview);
        countdownDrawables = new Drawable[]{
                ResourceManager.getDrawable(ImageResource.looper_countdown_0),
                ResourceManager.getDrawable(ImageResource.looper_countdown_1),
                ResourceManager.getDrawable(ImageResource.looper_countdown_2),
                ResourceManager.getDrawable(ImageResource.looper_countdown_3)};
        scoreView = (FinalScoreView) findViewById(R.id.score_layout);
        scoreView.setContext(this);
        scoreView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        comboCountText = (TextView) findViewById(R.id.game_mode_actionbar_combo_count);
        setComboHighlight(false);
        gameProgressView = (ChallengeProgressView) findViewById(R.id.game_mode_actionbar_progress_view);
        challengeProgressLayout = (RelativeLayout) findViewById(R.id.challenge_progress_layout);
        challengeProgress = (SeekBar) findViewById(R.id.challenge_progress_view);
        challengeProgress.setPadding(0, 0, 0, 0);
        // The thumb is scaled to the bar's measured height, which is known only at the first draw.
        // The listener removes itself so this runs once.
        challengeProgress.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                setSeekBarThumb(false, false);
                challengeProgress.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        challengeProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        progressTimeText = (TextView) findViewById(R.id.game_mode_actionbar_progress_time);
        feverAnimatorSet = new AnimatorSet();
        // Blinks the life bar between alpha 0.2 and 1. updateGameTick changes its duration to 400
        // or 800 ms by gauge.
        blinkAnimator = ObjectAnimator.ofFloat(challengeProgress, "alpha", new float[]{0.2f, 1.0f, 0.2f, 1.0f});
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.setDuration(300L);
        blinkAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restores the 300 ms duration whenever the blink ends or is cancelled.
                blinkAnimator.setDuration(300L);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        gameTitleText = (TextView) findViewById(R.id.game_mode_actionbar_title);
        gradeText = (TextView) findViewById(R.id.game_mode_actionbar_grade);
        rankingText = (TextView) findViewById(R.id.game_mode_actionbar_ranking_textview);
        lifeGaugeImage = (ImageView) findViewById(R.id.life_gauge_bg);
        rankLayout = (LinearLayout) findViewById(R.id.game_mode_actionbar_rank_layout);
        feverGauge = (ProgressBar) findViewById(R.id.challenge_fever_gauge_view);
        feverView = (RelativeLayout) findViewById(R.id.looper_fever_view);
        feverView.setAlpha(0.0f);
        feverBlurView = (RelativeLayout) findViewById(R.id.looper_fever_blur_view);
        feverBlurView.setAlpha(0.0f);
        // Pulses the fever blur. setFeverVisible gives it repeat and duration, and its end sets
        // the blur back to transparent.
        feverBlurAnimator = ObjectAnimator.ofFloat(feverBlurView, "alpha", new float[]{0.0f, 1.0f});
        feverBlurAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                feverBlurView.setAlpha(0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        // Starts the game views from their reset state: full life, empty fever gauge, combo 000.
        resetChallengeView();
    }

    /**
     * Collects the four beat lamps and turns all of them off until the first beat.
     */
    private void bindMetronomeBars() {
        metronomeBars.add((ImageView) findViewById(R.id.metronome_bar));
        metronomeBars.add((ImageView) findViewById(R.id.metronome_beat_2));
        metronomeBars.add((ImageView) findViewById(R.id.metronome_beat_3));
        metronomeBars.add((ImageView) findViewById(R.id.metronome_beat_4));
        Iterator it = metronomeBars.iterator();
        while (it.hasNext()) {
            ((ImageView) it.next()).setEnabled(false);
        }
    }

    /**
     * Finds the pad, preview and game buttons, disables their click sounds, sets the level icon
     * and wires every click handler.
     */
    private void bindControlButtons() {
        Button recBtn = (Button) findViewById(R.id.looper_control_record_tb);
        recBtn.setSoundEffectsEnabled(false);
        Button shuffleBtn = (Button) findViewById(R.id.looper_control_shuffle_btn);
        shuffleBtn.setSoundEffectsEnabled(false);
        pageButton = (Button) findViewById(R.id.looper_control_page_btn);
        pageButton.setSoundEffectsEnabled(false);
        arrangeToggle = (ToggleButton) findViewById(R.id.looper_control_arrange_tb);
        arrangeToggle.setSoundEffectsEnabled(false);
        SamsungApiDelegate.getInstance().setHoverPopupType(arrangeToggle, 1);
        Button editBtn = (Button) findViewById(R.id.looper_control_edit_tb);
        editBtn.setSoundEffectsEnabled(false);
        doneButton = (Button) findViewById(R.id.looper_done_btn);
        doneButton.setSoundEffectsEnabled(false);
        Button cancelBtn = (Button) findViewById(R.id.looper_cancel_btn);
        cancelBtn.setSoundEffectsEnabled(false);
        Button previewBtn = (Button) findViewById(R.id.looper_preview_btn);
        previewBtn.setSoundEffectsEnabled(false);
        Button youtBtn = (Button) findViewById(R.id.looper_youtube_btn);
        youtBtn.setSoundEffectsEnabled(false);
        youtBtn.setContentDescription(getText(R.string.online_performance));
        TextView textView = (TextView) findViewById(R.id.preview_actionbar_end);
        textView.setText(getText(R.string.preview_end).toString().toUpperCase());
        previewPlayText = (TextView) findViewById(R.id.preview_actionbar_play);
        updatePreviewText();
        ImageView backBtn = (ImageView) findViewById(R.id.preview_actionbar_back_button);
        gameYoutubeButton = (Button) findViewById(R.id.looper_game_youtube_btn);
        gamePlayButton = (Button) findViewById(R.id.looper_game_play_btn);
        gameResetButton = (Button) findViewById(R.id.looper_game_reset_btn);
        moreOptionButton = (ImageView) findViewById(R.id.game_mode_actionbar_more_option);
        rankButton = (ImageView) findViewById(R.id.game_mode_actionbar_rank);
        levelText = (TextView) findViewById(R.id.looper_control_dj_level);
        // myPageAnimation is still null here, so this call only writes the level text; the icon is
        // chosen just below with the same rule.
        updateLevelDisplay();
        myPageAnimation = (LottieAnimationView) findViewById(R.id.looper_control_my_page);
        int level = computeLevel();
        if (level < 61) {
            myPageAnimation.setAnimation(lottieIconFiles[(level - 1) / 10]);
        } else {
            myPageAnimation.setAnimation(lottieIconFiles[lottieIconFiles.length - 1]);
        }
        myPageAnimation.setContentDescription(GlobalResources.getContext().getString(R.string.my_page));
        myPageAnimation.playAnimation();
        dimLayout = (RelativeLayout) findViewById(R.id.dim_layout);
        recBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLooperMode(100, 102);
            }
        });
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLooperMode(300, 301);
            }
        });
        arrangeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recordMode = isChecked;
                updateControlButtons();
                // Engine command 1 carries the new arrange state to the dispatcher.
                new LooperActivity$EngineCommandTask(LooperActivity.this, 1).run();
            }
        });
        shuffleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioController.startRandomPlayback();
            }
        });
        pageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page offset (0 or 32) goes through the engine's page action, whose handler
                // moves the pad to it.
                new LooperActivity$EngineCommandTask(LooperActivity.this, 2).run();
            }
        });
        previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreviewMode(true);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioController.stopAll();
                stopPreview();
                setPreviewMode(false);
            }
        });
        previewPlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the preview: a playing preview stops all slots and the engine, and a
                // stopped one starts playback.
                if (loopEngine.isPlaying()) {
                    audioController.stopAll();
                    stopPreview();
                } else {
                    startPlayback();
                }
                updatePreviewText();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        youtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openYoutube();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleRecordBack();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revertLoading(true);
            }
        });
        myPageAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettingsDialog();
            }
        });
        feverComboText = (StrokeTextView) findViewById(R.id.fever_combo);
        feverComboText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        gameYoutubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openYoutube();
            }
        });
        // The game's play button toggles between pauseLoop and enterPlayingState.
        gamePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loopEngine.isPlaying()) {
                    pauseLoop();
                } else {
                    enterPlayingState();
                }
            }
        });
        gameResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAndReset();
            }
        });
        moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGameMenu();
            }
        });
        // The rank row is hidden when the API delegate reports the service disabled or when the
        // carrier's MCC equals the listed code.
        String mcc = CarrierInfo.getMcc(this);
        if (SamsungApiDelegate.getInstance().isDisableGoogle() || mcc.equals("460")) {
            rankLayout.setVisibility(View.GONE);
        }
        // 800 matches progressValue's starting value, so the first tick animates from the right
        // point.
        challengeProgress.setProgress(800);
        flashLayout = (RelativeLayout) findViewById(R.id.flash_layout);
        flashLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        currentComboText = (TextView) findViewById(R.id.current_combo);
        pointLevelText = (TextView) findViewById(R.id.point_level);
        comboCount = 0;
        // A judged-hit label fades out while rising 60 px over 500 ms and is hidden when done.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(flashLayout, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(flashLayout, "translationY",
                new float[]{flashLayout.getY(), flashLayout.getY() - 60.0f});
        flashAnimator.play(fadeOut).with(moveUp);
        flashAnimator.setDuration(500L);
        flashAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                flashLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
    }

    /**
     * Opens the sheet's link address in a viewer app, only while a network connection exists. A
     * missing link shows a toast, and the launch happens only if some app resolves the intent.
     */
    final void openYoutube() {
        try {
            if (hasNetworkConnection()) {
                String youtubeUrl = LooperUtils.getLinkAddress(getCurrentSheet());
                if (youtubeUrl != null) {
                    Intent youtube = new Intent("android.intent.action.VIEW");
                    youtube.setData(Uri.parse(youtubeUrl));
                    if (youtube.resolveActivity(getPackageManager()) != null) {
                        startActivity(youtube);
                    }
                } else {
                    Toast.makeText(this, R.string.empty, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.unable_to_find_application_to_perform_action),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows one judged hit. Hits 0 to 3 (MISS, NOT BAD, GOOD for 2 and 3) break the combo and,
     * during fever, shrink the bonus. GREAT (4) and PERFECT (5) fill the fever gauge when fever is
     * off and count toward the multiplier when it is on.
     */
    void onScoreTouched(int judgment) {
        if (flashAnimator.isRunning()) {
            flashAnimator.cancel();
        }
        Vibrator vib = (Vibrator) GlobalResources.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        ScoreInfo scoreInfo = gameMode.getScoreInfo();
        // The max-combo box is highlighted while the current combo equals the best combo and is
        // above zero.
        if (scoreInfo.getMaxCombo() == scoreInfo.getCombo() && scoreInfo.getCombo() != 0) {
            setComboHighlight(true);
        } else {
            setComboHighlight(false);
        }
        // A 7 ms buzz with no delay and no repeat (-1). Only a MISS vibrates, and only when the
        // game_mode_vibration preference is on, which is the default.
        long[] pattern = {0L, 7L};
        String text;
        switch (judgment) {
            case 0:
                comboCount = 0;
                if (getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getBoolean("game_mode_vibration", true)) {
                    vib.vibrate(pattern, -1);
                }
                text = "MISS";
                addCombo(0);
                decreaseBonus();
                currentComboText.setVisibility(View.GONE);
                startBonusCountdown();
                break;
            case 1:
                text = "NOT BAD";
                comboCount = 0;
                addCombo(0);
                currentComboText.setVisibility(View.GONE);
                decreaseBonus();
                startBonusCountdown();
                break;
            case 2:
            case 3:
                text = "GOOD";
                comboCount = 0;
                addCombo(0);
                currentComboText.setVisibility(View.GONE);
                decreaseBonus();
                startBonusCountdown();
                break;
            case 4:
                if (gameActive) {
                    comboCount++;
                }
                currentComboText.setVisibility(View.VISIBLE);
                // Gauge gain per GREAT: 3 on level 100, 6 on level 10, 8 otherwise. PERFECT gives
                // 5, 8 or 10. For example, on level 10, thirteen PERFECTs give 104 and start
                // fever.
                addCombo(gameLevel == 100 ? 3 : gameLevel == 10 ? 6 : 8);
                text = "GREAT";
                break;
            case 5:
                if (gameActive) {
                    comboCount++;
                }
                addCombo(gameLevel == 100 ? 5 : gameLevel == 10 ? 8 : 10);
                currentComboText.setVisibility(View.VISIBLE);
                text = "PERFECT";
                break;
            default:
                text = null;
                break;
        }
        currentComboText.setText(String.valueOf(scoreInfo.getCombo()));
        pointLevelText.setText(text);
        if (gameActive) {
            feverComboText.setVisibility(View.VISIBLE);
            // Multiplier label: x3 once ten GREAT or PERFECT hits follow each other during fever,
            // x2 before that.
            feverComboText.setText(comboCount >= 10 ? "x" + String.valueOf(3) : "x" + String.valueOf(2));
            currentComboText.setTextColor(Color.parseColor("#18ffff"));
            pointLevelText.setTextColor(Color.parseColor("#18ffff"));
        } else {
            // Outside fever the streak is dropped, so every fever starts at x2.
            comboCount = 0;
            feverComboText.setVisibility(View.GONE);
            currentComboText.setTextColor(Color.parseColor("#FFFFFF"));
            pointLevelText.setTextColor(Color.parseColor("#FFFFFF"));
        }
        flashLayout.setVisibility(View.VISIBLE);
        flashAnimator.start();
    }

    /**
     * Each weak hit during fever shortens the bonus. From the start values, one miss leaves 900
     * units over 18000 ms, and ten misses leave 0, which ends fever on the next countdown.
     */
    private void decreaseBonus() {
        if (gameActive) {
            bonusTime -= 100;
            bonusDuration -= 2000;
        }
    }

    /**
     * Adds to the fever gauge only when the gain is positive and fever is off. The gauge animates
     * from the old fill to the new one in tenths, and at 100 points or more it empties, fever
     * starts and the bonus countdown begins.
     */
    private void addCombo(int addCount) {
        if (addCount > 0 && !gameActive) {
            animateCombo(gaugeCount * 10, addCount * 10);
            gaugeCount += addCount;
            if (gaugeCount >= 100) {
                setFeverVisible(true);
                gaugeCount = 0;
                gameActive = true;
                startBonusCountdown();
            }
        }
    }

    /**
     * While fever runs, restarts the drain from the current bonusTime over bonusDuration,
     * replacing any running drain. With no bonus left it ends fever instead and restores the
     * gauge, bonus time and duration to their starting values.
     */
    final void startBonusCountdown() {
        if (gameActive) {
            if (countdownAnimator != null) {
                countdownAnimator.cancel();
            }
            if (bonusTime > 0) {
                countdownAnimator = ValueAnimator.ofInt(bonusTime, 0);
                countdownAnimator.setDuration(bonusDuration);
                countdownAnimator.setInterpolator(new LinearInterpolator());
                countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = ((Integer) animation.getAnimatedValue()).intValue();
                        feverGauge.setProgress(value);
                        // Reaching 0 sets the bonus to zero and re-enters this method, which
                        // cancels this animator and ends fever.
                        if (value == 0) {
                            bonusTime = 0;
                            startBonusCountdown();
                        }
                    }
                });
                countdownAnimator.start();
            } else {
                feverGauge.setProgress(0);
                gameActive = false;
                gaugeCount = 0;
                bonusTime = 1000;
                bonusDuration = 20000;
                setFeverVisible(false);
            }
        }
    }

    /**
     * Freezes a running drain; enterPlayingState resumes it.
     */
    private void pauseBonusTimer() {
        if (countdownAnimator != null && countdownAnimator.isRunning()) {
            countdownAnimator.pause();
        }
    }

    /**
     * Animates the fever gauge from start by dif. A sum of zero or below animates down to 0
     * instead.
     */
    private void animateCombo(int start, int dif) {
        if (start + dif > 0) {
            ValueAnimator progressAnimator = ValueAnimator.ofInt(start, start + dif);
            progressAnimator.setDuration(300L);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    feverGauge.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            progressAnimator.setInterpolator(new com.samsung.android.a.a.a_2());
            progressAnimator.start();
        } else {
            ValueAnimator progressAnimator = ValueAnimator.ofInt(start, 0);
            progressAnimator.setDuration(300L);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    feverGauge.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            progressAnimator.setInterpolator(new com.samsung.android.a.a.a_2());
            progressAnimator.start();
        }
    }

    /**
     * Creates the popup menu once and reuses it; its items go through handleMenuItem. The
     * screen-reader item is hidden or disabled in screen record mode and shown or enabled
     * otherwise, depending on touch exploration. Opening the menu pauses the game.
     */
    final void showGameMenu() {
        if (gameMenu == null) {
            gameMenu = new PopupMenu(this, moreOptionButton);
            gameMenu.getMenuInflater().inflate(R.menu.menu_looper_game, gameMenu.getMenu());
            gameMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return handleMenuItem(item);
                }
            });
        }
        if (RecordingEngine.getInstance().isScreenRecordMode()) {
            if (!SamsungApiDelegate.isTouchExplorationEnabled()) {
                gameMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setVisible(false);
            } else {
                gameMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setEnabled(false);
            }
        } else if (!SamsungApiDelegate.isTouchExplorationEnabled()) {
            gameMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setVisible(true);
        } else {
            gameMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setEnabled(true);
        }
        pauseLoop();
        gameMenu.show();
    }

    /**
     * Shifts the countdown image and text by half the navigation bar height while the bar is
     * shown, and removes the shift when it is hidden. marginApplied keeps each shift from being
     * applied twice.
     */
    final void updateCountdownMargin() {
        int offset = NavigationBarUtil.getNavigationBarHeight() / 2;
        if (!NavigationBarUtil.isNavigationBarHidden() && marginApplied) {
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) countDownImage.getLayoutParams();
            imageParams.setMarginStart(imageParams.getMarginStart() + offset);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) countDownText.getLayoutParams();
            textParams.setMarginStart(offset + textParams.getMarginStart());
            marginApplied = false;
        } else if (!!NavigationBarUtil.isNavigationBarHidden() && !marginApplied) {
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) countDownImage.getLayoutParams();
            imageParams.setMarginStart(imageParams.getMarginStart() - offset);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) countDownText.getLayoutParams();
            textParams.setMarginStart(textParams.getMarginStart() - offset);
            marginApplied = true;
        }
    }

    /**
     * Preview state codes from the preview controller (1 loaded, 2 started, 3 stopped, -1 failed,
     * 0 cleared) update the transport on the UI thread.
     */
    @Override
    public void onPositionChanged(final int pos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentPosition = pos;
                refreshTransport();
            }
        });
    }

    /**
     * The play button shows pause while the preview was started or the loop engine plays.
     */
    private void refreshTransport() {
        setPlayButton(currentPosition == 2 || loopEngine.isPlaying());
    }

    /**
     * The screen stays on while the looper screen is active.
     */
    private void setScreenActive(boolean active) {
        if (active) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Switches the game button between pause and play. Showing play also removes the countdown
     * overlay.
     */
    private void setPlayButton(boolean playing) {
        if (playing) {
            gamePlayButton.setBackground(getDrawable(R.drawable.looper_edit_pause_btn));
            gamePlayButton.setContentDescription(GlobalResources.getContext().getString(R.string.Pause));
        } else {
            if (countDownBg.getVisibility() == View.VISIBLE) {
                countDownBg.setVisibility(View.GONE);
            }
            gamePlayButton.setBackground(getDrawable(R.drawable.looper_edit_play_btn));
            gamePlayButton.setContentDescription(GlobalResources.getContext().getString(R.string.Play));
        }
    }

    /**
     * Shows or hides the pad's pattern layer, if the pad fragment is present.
     */
    private void setPatternVisible(boolean visible) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
        if (fragment instanceof LooperCellFragment) {
            ((LooperCellFragment) fragment).setPatternVisible(visible);
        }
    }

    /**
     * Fades the fever view in over 300 ms only from full transparency, and starts the endless blur
     * pulse with it. The fade-out runs from full opacity and stops the pulse.
     */
    final void setFeverVisible(boolean feverVisible) {
        if (feverView != null) {
            if (feverVisible && feverView.getAlpha() == 0.0f) {
                ObjectAnimator feverVisibleObjectAnimator = ObjectAnimator.ofFloat(feverView, "alpha", new float[]{0.0f, 1.0f});
                feverVisibleObjectAnimator.setDuration(300L);
                feverVisibleObjectAnimator.start();
                feverBlurAnimator.setRepeatCount(ValueAnimator.INFINITE);
                feverBlurAnimator.setRepeatMode(ValueAnimator.REVERSE);
                feverBlurAnimator.setDuration(500L);
                feverBlurAnimator.start();
            } else if (feverView.getAlpha() == 1.0f) {
                ObjectAnimator feverVisibleObjectAnimator = ObjectAnimator.ofFloat(feverView, "alpha", new float[]{1.0f, 0.0f});
                feverVisibleObjectAnimator.setDuration(300L);
                feverVisibleObjectAnimator.start();
                feverBlurAnimator.cancel();
            }
        }
    }

    /**
     * Stops the engine and the pattern, swaps to the paused button set and freezes the fever
     * drain. The drain is resumed by enterPlayingState and not restarted.
     */
    final void pauseLoop() {
        stopPreview();
        setPlayButton(false);
        setPatternVisible(false);
        // The values are View visibility constants, 8 GONE and 0 VISIBLE, given in
        // setBottomButtonsVisibility's order: stop, reset, done and cancel are hidden, and the
        // game's link, play and reset buttons are shown.
        setBottomButtonsVisibility(8, 8, 8, 8, 0, 0, 0);
        setGameButtonsEnabled(false);
        pauseBonusTimer();
    }

    /**
     * Like pauseLoop, but it also clears the score and restores every game view through
     * resetChallengeView, leaving the fever drain cancelled rather than paused.
     */
    public void stopAndReset() {
        stopPreview();
        gameMode.getScoreInfo().reset();
        setPlayButton(false);
        resetChallengeView();
        setPatternVisible(false);
        setBottomButtonsVisibility(8, 8, 8, 8, 0, 0, 0);
        setGameButtonsEnabled(false);
    }

    /**
     * Starts playback, resumes a paused fever drain, and leaves only the play button visible. It
     * also locks the menu and level icons, turns hover popups on, and refreshes the level display.
     */
    public void enterPlayingState() {
        startPlayback();
        setPlayButton(true);
        if (countdownAnimator != null && countdownAnimator.isPaused()) {
            countdownAnimator.resume();
        }
        setPatternVisible(true);
        setGameButtonsEnabled(true);
        setBottomButtonsVisibility(8, 8, 8, 8, 8, 0, 8);
        SamsungApiDelegate.getInstance().setHoverPopupType(rankButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(moreOptionButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(myPageAnimation, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(gamePlayButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(gameResetButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(gameYoutubeButton, 1);
        updateLevelDisplay();
    }

    /**
     * Stops the engine with no follow-up action.
     */
    final void stopPreview() {
        loopEngine.stopThen(null);
    }

    /**
     * Starts the engine. The callback refreshes the preview label once playback completes.
     */
    final void startPlayback() {
        loopEngine.play(new Runnable() {
            @Override
            public void run() {
                updatePreviewText();
                // The game's song reached its stop item: the game ends as it does when life runs out.
                if (isGameMode()) {
                    finishChallenge();
                    stopAndReset();
                    audioController.stopAll();
                }
            }
        });
    }

    /**
     * Shows (0, VISIBLE) or hides (4, INVISIBLE) the pad view's pattern effect, when the pad
     * fragment has a view.
     */
    private void setFragmentPatternEffect(boolean enable) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
        if (fragment instanceof LooperCellFragment && fragment.getView() != null) {
            CellPadView grid = (CellPadView) fragment.getView().findViewById(R.id.looper_cell_pad_view);
            if (grid != null) {
                CellPadView padView = (CellPadView) grid.findViewById(R.id.looper_cell_pad_view);
                if (enable) {
                    padView.setPatternEffectVisible(0);
                } else {
                    padView.setPatternEffectVisible(4);
                }
            }
        }
    }

    /**
     * Entering game mode needs a loop set. It selects the challenge scheduler with the difficulty
     * and pack, fills the titles, hides the section bar and shows the life bar. Leaving clears the
     * sheet's game flag and returns to the normal scheduler and section bar.
     */
    final void enableGameMode(boolean enable) {
        Log.d(TAG, "enable Game Mode : " + enable);
        loops loops = looper.getLoops();
        if (enable && loops != null) {
            loopEngine.setScheduler(gameMode);
            gameMode.setDifficulty(gameLevel);
            gameMode.setPatternName(selectedPackId);
            gradeText.setText(getLevelName(gameLevel));
            gameTitleText.setText(loops.getName());
            gameTitleText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Selecting the title lets a long loop set name scroll; it is done once, at
                    // the first draw.
                    gameTitleText.setSelected(true);
                    gameTitleText.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            findViewById(R.id.section_touch_block).setVisibility(View.GONE);
            findViewById(R.id.section_touch_block).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            refreshTransport();
            findViewById(R.id.section_bar).setVisibility(View.GONE);
            challengeProgressLayout.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.section_touch_block).setVisibility(View.GONE);
            ISheet sheet = getCurrentSheet();
            if (sheet != null) {
                // Writing false makes isGameMode report false from here on for this sheet.
                sheet.setExtra("is_game_mode", String.valueOf(false));
            }
            loopEngine.setScheduler(normalMode);
            findViewById(R.id.section_bar).setVisibility(View.VISIBLE);
            challengeProgressLayout.setVisibility(View.GONE);
            currentPosition = -1;
            refreshTransport();
            setPatternVisible(true);
        }
        setFragmentPatternEffect(enable);
        applyGameActionBar();
    }

    /**
     * Preview always uses the normal scheduler. The flag, session code, pattern effect and action
     * bar follow the requested state.
     */
    final void setPreviewMode(boolean enable) {
        loopEngine.setScheduler(normalMode);
        if (enable) {
            setSessionCode("163");
        } else {
            setSessionCode("162");
        }
        previewMode = enable;
        setFragmentPatternEffect(enable);
        applyPreviewActionBar();
    }

    /**
     * Reloads one cell's slot in mode 1100, which makes onPatternEvent show load errors and post
     * message 1 for it.
     */
    private void resetSlot(int cellIndex) {
        looperController.setLoadingMode(1100);
        looperController.clearSlot(cellIndex);
        looperController.loadSlot(cellIndex);
    }

    /**
     * Clears and reloads every slot in mode 1000.
     */
    private void resetLoopSlots() {
        looperController.setLoadingMode(1000);
        looperController.clearAllSlots();
        looperController.loadAllSlots();
    }

    /**
     * Marks the looper uninitialized and stretches every slot to the studio BPM in mode 1200.
     */
    private void restartGame() {
        looper.setInitiailized(false);
        looperController.setLoadingMode(1200);
        looperController.stretchAllSlots(StudioSettings.getInstance().getBpm());
    }

    @Override
    public boolean isPreviewMode() {
        return previewMode;
    }

    @Override
    public ToggleButton getArrangeToggle() {
        return arrangeToggle;
    }

    @Override
    public boolean isRecordMode() {
        return recordMode;
    }

    @Override
    public ActionEffectManager getEffectManager() {
        return cellDrawer;
    }

    @Override
    public long getLastBeatTime() {
        return beatTime;
    }

    @Override
    public int getLastBeat() {
        return beatIndex;
    }

    /**
     * Stops a running recording and reloads the selected cell's slot, returning to the pad when
     * forceView is set. With no cell selected it only returns to the pad.
     */
    public void revertLoading(boolean forceView) {
        Log.d(TAG, "revertLoadingFile cellItemViewID : " + cellItemViewId);
        if (cellItemViewId != -1) {
            if (looper.isRecording()) {
                looper.stopRecording();
            }
            resetSlot(cellItemViewId);
            if (forceView) {
                changeLooperMode(100, 101);
                controlModeView.setState(0);
            }
        } else {
            changeLooperMode(100, 101);
            controlModeView.setState(0);
        }
    }

    public void showLoadDialog() {
        showCustomDialog(new LoopSaveDialog(this, this), true);
    }

    protected void showSaveKitDialog() {
        showCustomDialog(new KitSaveDialog(this, this), true);
    }

    /**
     * Returns a name for a slot's saved loop. It first makes sure the save folder and its .nomedia
     * file exist. An existing .spl loop keeps its sample name; otherwise the three-digit number
     * rises until no file in the folder matches it, ignoring case. Without a loop set the result
     * is empty.
     */
    public String onFretModeChanged(int slotId) {
        String path = Config.getLooperSavePath();
        String noMediaPath = Config.getLooperSavePath() + ".nomedia";
        String loopName = getResources().getString(R.string.looper_loop);
        File file = new File(path);
        File noMediaFile = new File(noMediaPath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        if (!noMediaFile.exists()) {
            Log.e(TAG, ".nomedia file is not exist");
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File[] files = file.listFiles();
        String format = loopName + " %03d";
        String result = String.format(format, Integer.valueOf(1));
        loops loops = looper.getLoops();
        if (loops == null) {
            result = "";
        } else {
            int index = 1;
            boolean done;
            // Each pass checks every file against the current name. With files numbered 001 and
            // 002, the first pass steps through both and the second pass finds no match, giving
            // number 003.
            do {
                int loopId = slotId + 1;
                loop slotInfo = loops.findLoopById(loopId);
                if (slotInfo != null && slotInfo.getFileName().contains(".spl")) {
                    result = slotInfo.getSampleName();
                    done = true;
                } else if (files != null) {
                    done = true;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].getName().compareToIgnoreCase(result + ".spl") == 0) {
                            index++;
                            result = String.format(format, Integer.valueOf(index));
                            done = false;
                        }
                    }
                } else {
                    done = true;
                }
            } while (!done);
        }
        return result;
    }

    /**
     * While on the first page the button shows the page-2 image, and on any other page the page-1
     * image.
     */
    final void updatePageButton() {
        if (pageIndex == 0) {
            pageButton.setBackground(getResources().getDrawable(R.drawable.looper_page_2_btn, null));
            pageButton.setContentDescription(getText(R.string.navigate));
        } else {
            pageButton.setBackground(getResources().getDrawable(R.drawable.looper_page_1_btn, null));
            pageButton.setContentDescription(getText(R.string.navigate));
        }
    }

    /**
     * The preview label reads stop while the engine plays and play otherwise, in upper case, with
     * the same text spoken.
     */
    public void updatePreviewText() {
        if (loopEngine.isPlaying()) {
            previewPlayText.setText(getText(R.string.tts_stop).toString().toUpperCase());
            previewPlayText.setContentDescription(getText(R.string.tts_stop));
        } else {
            previewPlayText.setText(getText(R.string.tts_play).toString().toUpperCase());
            previewPlayText.setContentDescription(getText(R.string.tts_play));
        }
    }

    /**
     * In game mode, unchecks arrange, swaps the normal action bar for the game bar and hides the
     * ruler. Otherwise it shows the normal bar and ruler. Either way it refreshes the control
     * buttons.
     */
    private void applyGameActionBar() {
        if (isGameMode()) {
            if (recordMode) {
                arrangeToggle.setChecked(false);
            }
            findViewById(R.id.actionbar).setVisibility(View.GONE);
            findViewById(R.id.custom_actionbar).setVisibility(View.VISIBLE);
            findViewById(R.id.preview_actionbar).setVisibility(View.GONE);
            findViewById(R.id.game_mode_actionbar).setVisibility(View.VISIBLE);
            findViewById(R.id.looper_ruler).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
            findViewById(R.id.custom_actionbar).setVisibility(View.GONE);
            findViewById(R.id.looper_ruler).setVisibility(View.VISIBLE);
        }
        updateControlButtons();
    }

    /**
     * Same switch as applyGameActionBar, for the preview bar.
     */
    private void applyPreviewActionBar() {
        if (previewMode) {
            if (recordMode) {
                arrangeToggle.setChecked(false);
            }
            findViewById(R.id.actionbar).setVisibility(View.GONE);
            findViewById(R.id.custom_actionbar).setVisibility(View.VISIBLE);
            findViewById(R.id.preview_actionbar).setVisibility(View.VISIBLE);
            findViewById(R.id.game_mode_actionbar).setVisibility(View.GONE);
            findViewById(R.id.looper_ruler).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
            findViewById(R.id.looper_ruler).setVisibility(View.VISIBLE);
            findViewById(R.id.custom_actionbar).setVisibility(View.GONE);
        }
        updateControlButtons();
    }

    /**
     * Sets the control area by page. FX shows the mode control at state 2 and no pad buttons; the
     * plain pad shows the game bottom bar in game mode and all pad buttons otherwise. Any other
     * page shows the sub-buttons with only cancel visible.
     */
    private void updateControlButtons() {
        if (looperMode == 200) {
            findViewById(R.id.looper_control_btns).setVisibility(View.VISIBLE);
            controlModeView.setEnabled(true);
            controlModeView.setState(2);
            findViewById(R.id.looper_sub_btns).setVisibility(View.GONE);
            setControlButtonsVisibility(8, 8, 8, 8);
        } else if (looperMode == 100 && looperSubMode == 101) {
            if (isGameMode()) {
                findViewById(R.id.looper_control_switch).setVisibility(View.GONE);
                if (!GlobalResources.isHsleExists()) {
                    findViewById(R.id.looper_control_game_mode).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.looper_control_btns).setVisibility(View.GONE);
                findViewById(R.id.looper_sub_btns).setVisibility(View.VISIBLE);
                setBottomButtonsVisibility(8, 8, 8, 8, 0, 0, 0);
            } else {
                findViewById(R.id.looper_control_switch).setVisibility(View.VISIBLE);
                findViewById(R.id.looper_control_game_mode).setVisibility(View.GONE);
                controlModeView.setState(0);
                controlModeView.setEnabled(true);
                findViewById(R.id.looper_control_btns).setVisibility(View.VISIBLE);
                findViewById(R.id.looper_sub_btns).setVisibility(View.GONE);
                setControlButtonsVisibility(0, 0, 0, 0);
            }
        } else {
            controlModeView.setEnabled(false);
            findViewById(R.id.looper_control_btns).setVisibility(View.GONE);
            findViewById(R.id.looper_sub_btns).setVisibility(View.VISIBLE);
            setBottomButtonsVisibility(8, 8, 8, 0, 8, 8, 8);
        }
    }

    /**
     * Arguments are View visibility constants, in the order of the parameter names.
     */
    public void setBottomButtonsVisibility(int stopBtnVisible, int resetBtnVisible, int doneBtnVisible,
                                           int cancelBtnVisible, int gameYoutubeBtnVisible, int gamePlayBtnVisible,
                                           int gameResetBtnVisible) {
        findViewById(R.id.looper_stop_btn).setVisibility(stopBtnVisible);
        findViewById(R.id.looper_reset_btn).setVisibility(resetBtnVisible);
        findViewById(R.id.looper_done_btn).setVisibility(doneBtnVisible);
        findViewById(R.id.looper_cancel_btn).setVisibility(cancelBtnVisible);
        findViewById(R.id.looper_game_youtube_btn).setVisibility(gameYoutubeBtnVisible);
        findViewById(R.id.looper_game_play_btn).setVisibility(gamePlayBtnVisible);
        findViewById(R.id.looper_game_reset_btn).setVisibility(gameResetBtnVisible);
    }

    /**
     * The flag means a game is running, so both icons are disabled and dimmed to half alpha while
     * it is true.
     */
    public void setGameButtonsEnabled(boolean enabled) {
        moreOptionButton.setEnabled(!enabled);
        myPageAnimation.setEnabled(!enabled);
        moreOptionButton.setAlpha(!enabled ? 1.0f : 0.5f);
        myPageAnimation.setAlpha(enabled ? 0.5f : 1.0f);
    }

    /**
     * The four arguments drive different buttons by kit type. A standard kit uses them for
     * arrange, shuffle, record and edit. Other kits use the second for the page button and the
     * third for preview, and in preview mode the third drives the link button instead, while game
     * mode hides everything but the fourth.
     */
    private void setControlButtonsVisibility(int arrangeBtnVisible, int shuffleBtnVisible, int recBtnVisible,
                                             int editBtnVisible) {
        if (getKitType().equals("standard")) {
            findViewById(R.id.looper_control_arrange_tb).setVisibility(arrangeBtnVisible);
            findViewById(R.id.looper_control_shuffle_btn).setVisibility(shuffleBtnVisible);
            findViewById(R.id.looper_control_page_btn).setVisibility(View.GONE);
            findViewById(R.id.looper_control_record_tb).setVisibility(recBtnVisible);
            findViewById(R.id.looper_control_edit_tb).setVisibility(editBtnVisible);
            findViewById(R.id.looper_preview_btn).setVisibility(View.GONE);
            findViewById(R.id.looper_youtube_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.looper_control_arrange_tb).setVisibility(arrangeBtnVisible);
            findViewById(R.id.looper_control_shuffle_btn).setVisibility(View.GONE);
            findViewById(R.id.looper_control_page_btn).setVisibility(shuffleBtnVisible);
            findViewById(R.id.looper_control_record_tb).setVisibility(View.GONE);
            findViewById(R.id.looper_control_edit_tb).setVisibility(editBtnVisible);
            findViewById(R.id.looper_preview_btn).setVisibility(recBtnVisible);
            findViewById(R.id.looper_youtube_btn).setVisibility(View.GONE);
            updatePageButton();
            if (previewMode) {
                findViewById(R.id.looper_control_arrange_tb).setVisibility(View.GONE);
                findViewById(R.id.looper_control_edit_tb).setVisibility(View.GONE);
                findViewById(R.id.looper_preview_btn).setVisibility(View.GONE);
                findViewById(R.id.looper_youtube_btn).setVisibility(recBtnVisible);
            } else if (isGameMode()) {
                findViewById(R.id.looper_control_arrange_tb).setVisibility(View.GONE);
                findViewById(R.id.looper_control_page_btn).setVisibility(View.GONE);
                findViewById(R.id.looper_control_edit_tb).setVisibility(View.GONE);
                findViewById(R.id.looper_preview_btn).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the record hint on the pad's record sub-page and the edit hint on the edit page
     * entered as 301; otherwise the bubble is hidden.
     */
    private void updateEntryBubble() {
        if (looperMode == 100 && looperSubMode == 102) {
            setBubbleVisible(View.VISIBLE);
            setBubbleText(getResources().getText(R.string.record_entry));
        } else if (looperMode == 300 && looperSubMode == 301) {
            setBubbleVisible(View.VISIBLE);
            setBubbleText(getResources().getText(R.string.edit_entry));
        } else {
            setBubbleVisible(View.GONE);
        }
    }

    public void setBubbleText(CharSequence text) {
        bubbleToastText.setText(text);
    }

    public void setBubbleVisible(int visibility) {
        bubbleToast.setVisibility(visibility);
    }

    /**
     * Restores the snapshot of playing cells only when the looper is initialized and the pad
     * fragment is present and not busy. On the edit page it is also blocked by the Hsle flag or by
     * ongoing cell editing.
     */
    @Override
    public void playPrevCells() {
        Log.d(TAG, "playPrevCells");
        boolean canPlay;
        if (looperMode == 300) {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Edit");
            if (GlobalResources.isHsleExists() || fragment != null && ((LooperEditFragment) fragment).isCellEditing()) {
                canPlay = false;
            } else {
                canPlay = true;
            }
        } else {
            canPlay = true;
        }
        if (canPlay && looper.isInitialized()) {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
            if (fragment != null && !((LooperCellFragment) fragment).isBusy()) {
                audioController.restoreSnapshot();
            }
        }
    }

    /**
     * Lights lamps 0 to index, so index 2 lights the first three. It then records the beat and
     * lets the dispatcher run the commands waiting for a beat.
     */
    @Override
    public void onBeat(int index) {
        int numBeats = metronomeBars.size();
        for (int i = 0; i < numBeats; i++) {
            ((ImageView) metronomeBars.get(i)).setEnabled(i <= index);
        }
        updateBeatIndex(index);
        loopEngine.dispatchPending();
    }

    private void updateBeatIndex(int index) {
        beatIndex = index;
        beatTime = SystemClock.uptimeMillis();
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
        if (fragment instanceof LooperCellFragment) {
            ((LooperCellFragment) fragment).setBeatCount(index);
        }
    }

    /**
     * Back depends on the page. The record sub-page goes through handleRecordBack, FX returns to
     * the pad, and the plain pad unwinds preview or game first before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        switch (looperMode) {
            case 100:
                if (looperSubMode == 102) {
                    handleRecordBack();
                    break;
                }
                // Every slot stops before any plain-pad branch below runs.
                audioController.stopAll();
                if (previewMode) {
                    stopPreview();
                    setPreviewMode(false);
                    break;
                }
                // In game mode, the first matching state wins: an active tutorial closes, then
                // playback pauses, then a shown result leaves game mode, and only then is the user
                // asked to quit.
                if (isGameMode()) {
                    if (TutorialManager.getInstance().isActive()) {
                        TutorialManager.getInstance().finish(true);
                        break;
                    }
                    if (loopEngine.isPlaying()) {
                        pauseLoop();
                        break;
                    }
                    if (scoreView.getVisibility() == View.VISIBLE) {
                        finishGameMode();
                        break;
                    }
                    showQuitGameDialog();
                    break;
                }
                // Launches that came from the mtr origin just finish without reopening kit
                // selection.
                if (!isFromMtr()) {
                    startKitSelect(false);
                }
                finish();
                break;
            case 200:
                changeLooperMode(100, 101);
                controlModeView.setState(0);
                break;
            // Back in edit mode first closes an open menu, then leaves item editing (back to the
            // cells, with the edits applied) and saves patterns, and only then returns to the pad.
            // Lite mode also saves patterns and replays the previous cells.
            case 300: {
                LooperEditFragment editFragment = (LooperEditFragment) getFragmentManager().findFragmentByTag("Fragment_Looper_Edit");
                if (editFragment != null && editFragment.isSuspended()) {
                    editFragment.refresh();
                    editFragment.resetPatternSelect();
                    break;
                }
                if (editFragment != null && editFragment.isCellEditing()) {
                    changeLooperMode(300, 301);
                    editFragment.showCells();
                    savePatterns();
                    break;
                }
                if (GlobalResources.isHsleExists()) {
                    changeLooperMode(100, 101);
                    controlModeView.setState(0);
                    savePatterns();
                    playPrevCells();
                    break;
                }
                changeLooperMode(100, 101);
                controlModeView.setState(0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * With the done button shown and a cell selected, this stops any recording and opens the save
     * dialog. Otherwise the pad fragment handles back.
     */
    private void handleRecordBack() {
        if (doneButton.getVisibility() == View.VISIBLE) {
            if (cellItemViewId != -1) {
                if (looper.isRecording()) {
                    looper.stopRecording();
                }
                showLoadDialog();
            }
        } else {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
            if (fragment instanceof LooperCellFragment) {
                ((LooperCellFragment) fragment).handleBack();
            }
        }
    }

    @Override
    public ILooper getCurrentLooper() {
        return looper;
    }

    /**
     * Handles kit-change events for a slot while the edit page is present. It updates that slot's
     * title, type and mode icon on the edit page, then always hands the event to the base class.
     */
    @Override
    public boolean onReceiveContextEvent(String source, MusicianAppContext.Command command, Object arg, Object extra) {
        switch (command) {
            case CMD_LOOPER_KIT_CHANGED: {
                ILoopSlot slot = (ILoopSlot) arg;
                Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Edit");
                if (fragment instanceof LooperEditFragment) {
                    LinearLayout fragmentLayout = (LinearLayout) fragment.getView();
                    if (fragmentLayout != null) {
                        RelativeLayout container = (RelativeLayout) fragmentLayout.findViewById(R.id.edit_item_view);
                        // The edit page lists only the current pad page, so the child index is the
                        // slot id minus pageIndex; for example, slot 35 on the page at 32 is child
                        // 3.
                        if (container != null && container.getChildAt(slot.getId() - pageIndex) != null) {
                            ImageView iconView = (ImageView) container.getChildAt(slot.getId() - pageIndex)
                                    .findViewById(R.id.looper_edit_item_image);
                            TextView titleView = (TextView) container.getChildAt(slot.getId() - pageIndex)
                                    .findViewById(R.id.looper_edit_item_title);
                            TextView subtitleView = (TextView) container.getChildAt(slot.getId() - pageIndex)
                                    .findViewById(R.id.looper_edit_item_subtitle);
                            int loopId = slot.getId() + 1;
                            loops loops = looper.getLoops();
                            if (loops == null) {
                                Log.w(TAG, "Project cleared while loading kit");
                                return super.onReceiveContextEvent(source, command, arg, extra);
                            }
                            loop slotInfo = loops.findLoopById(loopId);
                            // A loop without a sample name empties the slot: its audio, its name
                            // and its sync mode reset to no beat sync, along with its labels.
                            if (slotInfo != null && !slotInfo.getSampleName().equals("")) {
                                titleView.setText(slotInfo.getSampleName());
                                subtitleView.setText(slotInfo.getType());
                            } else {
                                slot.clear();
                                slot.setName("");
                                slot.setSyncMode(ILoopSlot.SyncMode.SYNC_0_BEAT);
                                titleView.setText("");
                                subtitleView.setText("");
                            }
                            // Each known play mode (looped, one shot, normal, retrigger) gets its
                            // own icon; an empty slot or an unknown mode hides it.
                            if (!slot.isEmpty()) {
                                iconView.setVisibility(View.VISIBLE);
                                if (slot.getMode() == ILoopSlot.MODE_LOOPED) {
                                    iconView.setImageBitmap(beatBitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_1));
                                } else if (slot.getMode() == ILoopSlot.MODE_ONESHOT) {
                                    iconView.setImageBitmap(beatBitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_3));
                                } else if (slot.getMode() == ILoopSlot.MODE_NORMAL) {
                                    iconView.setImageBitmap(beatBitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_2));
                                } else if (slot.getMode() == ILoopSlot.MODE_RETRIGGER) {
                                    iconView.setImageBitmap(beatBitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_4));
                                } else {
                                    iconView.setVisibility(View.GONE);
                                }
                            } else {
                                iconView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onReceiveContextEvent(source, command, arg, extra);
    }

    /**
     * Only a real change of focus stops all slots, leaves the record sub-page, and stops a preview
     * or pauses a game. The pattern view is redrawn on every call.
     */
    @Override
    protected void onFocusStateChanged(boolean hasFocus) {
        if (hasFocusState() != hasFocus) {
            audioController.stopAll();
            if (looperMode == 100 && looperSubMode == 102) {
                handleRecordBack();
            } else if (looperMode == 300) {
                LooperEditFragment editFragment = (LooperEditFragment) getFragmentManager().findFragmentByTag("Fragment_Looper_Edit");
                if (sensorListener != null && sensorListener.isLocked()) {
                    sensorListener.setLocked(true);
                }
            }
            if (loopEngine.isPlaying()) {
                if (previewMode) {
                    stopPreview();
                } else if (isGameMode()) {
                    pauseLoop();
                }
            }
        }
        refreshPatternView();
        super.onFocusStateChanged(hasFocus);
    }

    /**
     * Called when one slot finishes loading. A non-zero result with a loop set shows load errors
     * in mode 1100. The slot is then updated, its cell refreshed, and in mode 1100 message 1 is
     * posted with the slot id.
     */
    @Override
    public void onPatternEvent(int result, int loadingMode, int slotId, String errMsg, String notInstalledPkg) {
        boolean hasSample = false;
        Log.d(TAG, String.format("onLoadSlotFinished - slot %d result : %d loadingMode : %d errMsg : %s",
                Integer.valueOf(slotId), Integer.valueOf(result), Integer.valueOf(loadingMode), errMsg));
        loops loops = looper.getLoops();
        if (result != 0 && loops != null) {
            loop slotInfo = loops.findLoopById(slotId + 1);
            if (slotInfo != null && !slotInfo.getSampleName().equals("")) {
                hasSample = true;
            }
            // Toasts only for single-slot loads: memory full, file too long, or an unsupported
            // type when the loop has a sample.
            if (loadingMode == 1100) {
                if (errMsg.equals("memory_limit_reached")) {
                    Toast.makeText(this, getResources().getString(R.string.reached_max_size), Toast.LENGTH_LONG).show();
                } else if (errMsg.equals("file_too_long_error")) {
                    Toast.makeText(this, getResources().getString(R.string.file_too_long), Toast.LENGTH_LONG).show();
                } else if (hasSample) {
                    Toast.makeText(this, getResources().getString(R.string.unsupported_content_type), Toast.LENGTH_LONG).show();
                }
            }
        }
        LooperUtils.updateLoopSlot(looper, slotId, hasSample);
        CellItemView cellView = cellGrid.getCellView(slotId);
        cellView.setNotInstalledPKG(notInstalledPkg);
        cellView.refreshFromSlot();
        if (loadingMode == 1100) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = Integer.valueOf(slotId);
            uiHandler.sendMessage(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs after a kit reset. It unlocks the sensor listener, reloads the dispatcher's timing from
     * the document and posts message 0.
     */
    @Override
    public void onPatternReset() {
        Log.d(TAG, "onLoadKitFinished");
        if (sensorListener != null && sensorListener.isLocked()) {
            sensorListener.setLocked(false);
        }
        loopEngine.loadDocumentTiming(getSolDoc());
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * Tells the edit page about the changed cell. If the activity is no longer resumed, the sensor
     * listener is released here.
     */
    public void onSlotChanged(int slotId) {
        LooperEditFragment editFragment = (LooperEditFragment) getFragmentManager().findFragmentByTag("Fragment_Looper_Edit");
        if (editFragment != null) {
            editFragment.onCellChanged(slotId);
        }
        if (!isActivityResumed() && sensorListener != null) {
            sensorListener.unregisterListener();
            sensorListener = null;
        }
    }

    public LooperActivity getLooperActivity() {
        return this;
    }

    @Override
    public LoopSlotController getSlotController() {
        return audioController;
    }

    @Override
    public CellLocator getCellLocator() {
        return cellGrid;
    }

    @Override
    public LooperManager getModeManager() {
        return modeManager;
    }

    @Override
    public ActionDispatcher getDispatcher() {
        return loopEngine;
    }

    /**
     * Engine command ids map to UI updates: 999 a cell touch (or its touch guide on replay), 1001
     * the arrange switch, 1002 the looper mode, 1003 the pad page, 1004 a metronome reset, 2000 the
     * game countdown, the list below pattern refreshes, 1005 closing the settings dialog, and 1200
     * a judged hit of the game.
     */
    private void registerHandlers() {
        loopEngine.addHandler(999, new LooperActivity$CellTouchHandler(this));
        loopEngine.addHandler(1001, new LooperActivity$ArrangeHandler(this));
        loopEngine.addHandler(1002, new LooperActivity$LooperModeHandler(this));
        loopEngine.addHandler(1003, new LooperActivity$PadPageHandler(this));
        loopEngine.addHandler(2000, new ScheduleCallback() {
            @Override
            public void onExecute(ScheduleCommand command) {
                updateCountdownMargin();
                animateCountdown(command.getValue());
            }
        });
        loopEngine.addHandler(1004, new LooperActivity$MetronomeResetHandler(this));
        loopEngine.addHandler(1005, new ScheduleCallback() {
            @Override
            public void onExecute(ScheduleCommand command) {
                releaseSettingsDialog();
            }
        });
        // These ids only redraw the pad's recording state. Like the judged-hit handler below, they
        // are registered with false as the third argument.
        for (int commandId : new int[]{0, 100, 2, 1, 3, 101}) {
            loopEngine.addHandler(commandId, new ScheduleCallback() {
                @Override
                public void onExecute(ScheduleCommand command) {
                    refreshPatternView();
                }
            }, false);
        }
        loopEngine.addHandler(1200, new LooperActivity$ScoredHitHandler(this), false);
    }

    /**
     * Stops and releases the sound player; the null check lets it run when nothing is playing.
     */
    private void releaseEffectPlayer() {
        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    /**
     * Animates one countdown step over 300 ms. Step 1 fades the text in while text and image grow;
     * steps 2 and 3 shrink the text, and step 4 shrinks text and image. Any other count starts an
     * empty set.
     */
    private void animateCountdown(int count) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator imageShrinkY = ObjectAnimator.ofFloat(countDownImage, "scaleY", new float[]{1.4f, 1.0f});
        ObjectAnimator imageShrinkX = ObjectAnimator.ofFloat(countDownImage, "scaleX", new float[]{1.4f, 1.0f});
        ObjectAnimator imageGrowY = ObjectAnimator.ofFloat(countDownImage, "scaleY", new float[]{1.0f, 1.1f});
        ObjectAnimator imageGrowX = ObjectAnimator.ofFloat(countDownImage, "scaleX", new float[]{1.0f, 1.1f});
        ObjectAnimator textShrinkY = ObjectAnimator.ofFloat(countDownText, "scaleY", new float[]{1.1f, 1.0f});
        ObjectAnimator textShrinkX = ObjectAnimator.ofFloat(countDownText, "scaleX", new float[]{1.1f, 1.0f});
        ObjectAnimator textGrowY = ObjectAnimator.ofFloat(countDownText, "scaleY", new float[]{1.0f, 1.4f});
        ObjectAnimator textGrowX = ObjectAnimator.ofFloat(countDownText, "scaleX", new float[]{1.0f, 1.4f});
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(countDownText, "alpha", new float[]{0.5f, 1.0f});
        animatorSet.setDuration(300L);
        switch (count) {
            case 1:
                animatorSet.play(textAlpha).with(textGrowX).with(textGrowY).with(imageGrowY).with(imageGrowX);
                break;
            case 2:
            case 3:
                animatorSet.play(textAlpha).with(textShrinkY).with(textShrinkX);
                break;
            case 4:
                animatorSet.play(textAlpha).with(textShrinkY).with(textShrinkX).with(imageShrinkY).with(imageShrinkX);
                break;
            default:
                break;
        }
        animatorSet.start();
    }

    /**
     * Plays one short asset sound by type, 0 to 7; unknown types use the first file. The previous
     * player is released first, so only one sound plays at a time. Any failure is logged, and the
     * asset descriptor is closed in every case.
     */
    public void playSoundEffect(int type) {
        AssetFileDescriptor afd = null;
        try {
            switch (type) {
                case 0:
                    afd = getAssets().openFd("s.ogg");
                    break;
                case 1:
                    afd = getAssets().openFd("a.ogg");
                    break;
                case 2:
                    afd = getAssets().openFd("b.ogg");
                    break;
                case 3:
                    afd = getAssets().openFd("c.ogg");
                    break;
                case 4:
                    afd = getAssets().openFd("f.ogg");
                    break;
                case 5:
                    afd = getAssets().openFd("count_a.ogg");
                    break;
                case 6:
                    afd = getAssets().openFd("count_b.ogg");
                    break;
                case 7:
                    afd = getAssets().openFd("level.ogg");
                    break;
                default:
                    afd = getAssets().openFd("s.ogg");
                    break;
            }
            if (afd != null) {
                releaseEffectPlayer();
                effectPlayer = new MediaPlayer();
                effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                effectPlayer.prepare();
                effectPlayer.start();
            }
        } catch (Exception e) {
            Log.d(TAG, " Fail to play sound effect");
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    Log.d(TAG, " Fail to close sound effect");
                }
            }
        }
    }

    /**
     * Refreshes the game display after a score change: max combo as three digits, a blink on low
     * life, an animated life bar, and the life image. A gauge below zero ends the game just as the
     * song's end does.
     */
    final void updateGameTick() {
        comboCountText.setText(String.format("%03d", Integer.valueOf(gameMode.getScoreInfo().getMaxCombo())));
        // Below 30 the bar blinks, at 400 ms under 15 and at 800 ms from 15 to 29. The duration is
        // compared first, so a running blink is restarted only when its speed must change.
        if (gameMode.getScoreInfo().getGauge() < 30) {
            if (gameMode.getScoreInfo().getGauge() < 15) {
                if (blinkAnimator.getDuration() != 400L) {
                    blinkAnimator.setDuration(400L);
                    blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    blinkAnimator.start();
                }
            } else if (blinkAnimator.getDuration() != 800L) {
                blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
                blinkAnimator.setDuration(800L);
                blinkAnimator.start();
            }
            if (!blinkAnimator.isRunning() && gameMode.getScoreInfo().getGauge() > 0) {
                blinkAnimator.start();
            }
        } else {
            stopProgressBlink();
        }
        // With the bar at 800 and a new gauge of 57, diff is -230: the bar animates from 800 to
        // 570, and the life image moves to level 5.
        int diff = gameMode.getScoreInfo().getGauge() * 10 - progressValue;
        animateProgress(progressValue, diff);
        progressValue = gameMode.getScoreInfo().getGauge() * 10;
        updateProgress(progressValue);
        if (gameMode.getScoreInfo().getGauge() < 0) {
            finishChallenge();
            stopAndReset();
            audioController.stopAll();
        }
    }

    /**
     * Turns bar units into a life image level by whole hundreds, so 570 gives 5 and 1000 gives 10.
     */
    private void updateProgress(int progress) {
        animateLifeGauge(progress / 100);
    }

    /**
     * Animates the life bar from start by dif over 300 ms. Nothing is animated when the target is
     * zero or below.
     */
    private void animateProgress(int start, int dif) {
        if (start + dif > 0) {
            ValueAnimator progressAnimator = ValueAnimator.ofInt(start, start + dif);
            progressAnimator.setDuration(300L);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    challengeProgress.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                }
            });
            progressAnimator.setInterpolator(new com.samsung.android.a.a.a_2());
            progressAnimator.start();
        }
    }

    /**
     * Colors the max-combo box as selected or normal.
     */
    private void setComboHighlight(boolean isMax) {
        if (isMax) {
            comboCountText.setTextColor(getResources().getColor(R.color.max_combo_select_text));
            comboCountText.setBackground(getResources().getDrawable(R.drawable.looper_game_max_combo_bg_select));
        } else {
            comboCountText.setTextColor(getResources().getColor(R.color.max_combo_normal_text));
            comboCountText.setBackground(getResources().getDrawable(R.drawable.looper_game_max_combo_bg_normal));
        }
    }

    /**
     * Puts every game view and fever field back to the start of a game: life 800 with image level
     * 8, empty fever gauge, combo 000, no blink, no fever drain or blur.
     */
    public void resetChallengeView() {
        feverView.setAlpha(0.0f);
        comboCountText.setText("000");
        setComboHighlight(false);
        stopProgressBlink();
        // The result shows the song's bar where the song ended.
        if (scoreView.getVisibility() != View.VISIBLE) {
            gameProgressView.setProgress(0L);
        }
        progressValue = 800;
        gameActive = false;
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        lifeGaugeImage.setAlpha(1.0f);
        animateLifeGauge(8);
        challengeProgress.setProgress(800);
        feverGauge.setProgress(0);
        gaugeCount = 0;
        bonusTime = 1000;
        bonusDuration = 20000;
        comboCount = 0;
        setSeekBarThumb(false, false);
        feverBlurAnimator.cancel();
        feverBlurView.setAlpha(0.0f);
    }

    /**
     * Wires the hidden panel: edit, add (the record sub-page), delete (revert the selected cell),
     * save kit and stop all.
     */
    private void bindHiddenButtons() {
        View hidden = findViewById(R.id.hidden_container);
        if (hidden != null) {
            ((TextView) hidden.findViewById(R.id.h_edit_btn)).setOnClickListener(new LooperActivity$EditLoopsClickListener(this));
            ((TextView) hidden.findViewById(R.id.h_add_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeLooperMode(100, 102);
                }
            });
            ((TextView) hidden.findViewById(R.id.h_delete_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    revertLoading(true);
                }
            });
            ((TextView) hidden.findViewById(R.id.h_save_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSaveKitDialog();
                }
            });
            ((Button) hidden.findViewById(R.id.h_cell_stop_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    audioController.stopAll();
                }
            });
        }
    }

    /**
     * Flips the hidden panel's visibility; the panel is optional in the layout.
     */
    private void toggleHiddenPanel() {
        hiddenPanelVisible = !hiddenPanelVisible;
        View hiddenContainer = findViewById(R.id.hidden_container);
        if (hiddenContainer != null) {
            if (hiddenPanelVisible) {
                hiddenContainer.setVisibility(View.VISIBLE);
            } else {
                hiddenContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handled only while resumed. A note that maps to a row triggers that row; any other note that
     * maps to a cell plays that cell with its velocity. Fragment calls are posted to the UI
     * thread.
     */
    @Override
    public void onUsbInputNoteOn(int note, final int velocity) {
        if (isActivityResumed()) {
            final int rowIndex = PadIndexMapper.toRowIndex(note);
            if (rowIndex < 0) {
                final int cellIndex = PadIndexMapper.toGridIndex(note);
                if (cellIndex >= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
                            if (fragment instanceof LooperCellFragment) {
                                ((LooperCellFragment) fragment).onPadNoteOn(cellIndex, velocity);
                            }
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
                        if (fragment instanceof LooperCellFragment) {
                            ((LooperCellFragment) fragment).onRowNoteOn(rowIndex);
                        }
                    }
                });
            }
        }
    }

    /**
     * Releases the cell for a note that maps to one; row notes have no release.
     */
    @Override
    public void onUsbInputNoteOff(int note, int velocity) {
        if (isActivityResumed()) {
            final int cellIndex = PadIndexMapper.toGridIndex(note);
            if (cellIndex >= 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
                        if (fragment instanceof LooperCellFragment) {
                            ((LooperCellFragment) fragment).onPadNoteOff(cellIndex);
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the menu on the UI thread after the USB MIDI state changes.
     */
    @Override
    public void onUsbMidiChange(final int deviceId, final int state) {
        super.onUsbMidiChange(deviceId, state);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Reapplies the control state of the current page.
     */
    @Override
    public void restoreControls() {
        setControlsForMode(looperMode);
    }

    /**
     * The pad enables the mode control at state 0 and FX at state 2; edit enables its cancel
     * button.
     */
    private void setControlsForMode(int baseMode) {
        if (baseMode == 100) {
            controlModeView.setEnabled(true);
            controlModeView.setState(0);
        } else if (baseMode == 200) {
            controlModeView.setEnabled(true);
            controlModeView.setState(2);
        } else if (baseMode == 300) {
            findViewById(R.id.looper_cancel_btn).setEnabled(true);
        }
    }

    @Override
    protected boolean isVelocityNoteOff() {
        return false;
    }

    /**
     * Counts load-state changes of loaded slots while paused and posts message 2 after 100 ms once
     * every snapshot slot has reported. When not paused with a reload pending, an unloaded slot is
     * posted as message 1 with its id.
     */
    @Override
    public void update(ILoopSlot slot, int event, Object extra) {
        if (event == ILoopSlot.Observer.ACTION_STATE_CHANGED && slot.isLoadedToMemory()) {
            if (paused) {
                updateCounter++;
                if (audioController.getSnapshotSize() > 0 && updateCounter == audioController.getSnapshotSize()) {
                    updateCounter = 0;
                    uiHandler.sendEmptyMessageDelayed(2, 100L);
                }
            }
        } else if (event == ILoopSlot.Observer.ACTION_STATE_CHANGED && slot.getState().equals(ILoopSlot.State.UNLOADED) && !paused && reloadPending) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = Integer.valueOf(slot.getId());
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Shows the touch-swallowing progress view and keeps the screen dimming manager from dimming
     * while slots load.
     */
    private void showLoadingProgress() {
        Log.d(TAG, "show loading progress");
        progressBarView.setVisibility(View.VISIBLE);
        getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_LOOPER_LOADING);
    }

    /**
     * Hides the progress view and clears the dimming flag. After a kit-selection launch in game
     * mode without a tutorial, the game starts at once. An active tutorial is restarted or moved
     * on.
     */
    private void hideLoadingProgress() {
        Log.d(TAG, "hide loading progress");
        progressBarView.setVisibility(View.GONE);
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_LOOPER_LOADING);
        if (openedFromKitSelect && isGameMode() && !showTutorial) {
            enterPlayingState();
        }
        openedFromKitSelect = false;
        if (TutorialManager.getInstance().isActive()) {
            if (TutorialManager.getInstance().getTutorial().getSteps().size()
                    == TutorialManager.getInstance().getTutorial().getStepCount() - 1) {
                TutorialManager.getInstance().start(TutorialManager.getInstance().getTutorial());
            } else {
                TutorialManager.getInstance().advance();
            }
        }
    }

    /**
     * Counts down one load per slot that reports being in memory, and finishes once every
     * outstanding load has arrived.
     */
    @Override
    public void onMemoryLoaded(ILoopSlot slot) {
        Log.d(TAG, "onMemoryLoaded : " + slot.getId());
        if (slot.isLoadedToMemory()) {
            pendingLoads--;
        }
        if (allSlotsLoaded()) {
            Log.d(TAG, "onMemoryLoaded finish");
            finishLoading();
        }
    }

    /**
     * Marks the looper ready, clears the loading flags, hides the progress view and replays the
     * earlier cells.
     */
    final void finishLoading() {
        looper.setInitiailized(true);
        setLoadingState(false);
        reloadPending = false;
        hideLoadingProgress();
        playPrevCells();
    }

    /**
     * Loading state as reported by the slot loader and cleared by finishLoading.
     */
    @Override
    public void setLoadingState(boolean on) {
        loadingInProgress = on;
    }

    @Override
    public boolean isLoadingState() {
        return loadingInProgress;
    }

    /**
     * Counts down one unload per slot that reports being out of memory. At zero, the unload is
     * over and message 0 is sent if it was requested.
     */
    @Override
    public void onMemoryUnloaded(ILoopSlot slot) {
        Log.d(TAG, "onMemoryUnloaded : " + slot.getId());
        if (!slot.isLoadedToMemory()) {
            pendingUnloads--;
        }
        if (pendingUnloads == 0) {
            Log.d(TAG, "onMemoryUnloaded finish");
            unloadPending = false;
            if (notifyAfterUnload) {
                notifyAfterUnload = false;
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onResult(org.json.JSONObject result) {
    }

    /**
     * Games service sign-out: hides the rank row and the result screen's rank info.
     */
    @Override
    public void onReset() {
        rankLayout.setVisibility(View.GONE);
        if (scoreView.getVisibility() == View.VISIBLE) {
            scoreView.hideRankInfo();
        }
    }

    /**
     * When the result is on screen, picks up a level change caused by achievement XP. The display
     * update and history row are posted to the UI thread, and the old level is captured before
     * updateLevelDisplay saves the new one.
     */
    @Override
    public void onFinish() {
        if (scoreView.isResultShown() && scoreView.getVisibility() == View.VISIBLE) {
            if (getUserLevel() != computeLevel()) {
                Log.i(TAG, "level up by getting achievement xp");
                final String date = DateFormat.format("yyyyMMdd_HHmmss", System.currentTimeMillis()).toString();
                final int oldLevel = getUserLevel();
                scoreView.showLevelUp(oldLevel, computeLevel());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateLevelDisplay();
                        scoreStore.insertHistory("level up", 0, date, new ScoreInfo(), oldLevel, getUserLevel(), 1);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateLevelDisplay();
                    }
                });
            }
        }
    }

    /**
     * Only positive ranks are stored and shown; the result screen gets it too when visible.
     */
    @Override
    public void onItemSelected(String name, int result) {
        Log.d(TAG, "rank loaded: " + result);
        if (result > 0) {
            rank = result;
            if (scoreView.getVisibility() == View.VISIBLE) {
                scoreView.setRank(rank);
            }
            if (rankingText != null) {
                setRankText(result);
            }
        }
    }

    /**
     * Formats the rank with the ordinal form for its last digit: index 1, 2 and 3 use the 1st, 2nd
     * and 3rd forms, and every other digit the 4th form. Endings 11 to 13 always use the 4th form,
     * so 22 gets the 2nd form and 112 the 4th.
     */
    public void setRankText(int rank) {
        String[] rankList = {getResources().getString(R.string.rank_4th),
                getResources().getString(R.string.rank_1st),
                getResources().getString(R.string.rank_2nd),
                getResources().getString(R.string.rank_3rd),
                getResources().getString(R.string.rank_4th),
                getResources().getString(R.string.rank_4th),
                getResources().getString(R.string.rank_4th),
                getResources().getString(R.string.rank_4th),
                getResources().getString(R.string.rank_4th),
                getResources().getString(R.string.rank_4th)};
        String text;
        switch (rank % 100) {
            case 11:
            case 12:
            case 13:
                text = String.format(getResources().getString(R.string.rank_4th), Integer.valueOf(rank));
                break;
            default:
                text = String.format(rankList[rank % 10], Integer.valueOf(rank));
                break;
        }
        rankingText.setText(text);
    }

    /**
     * Shows the total kit count in the badge, sizing it for one, two or three digits; longer
     * totals keep the previous width. A total of zero hides the badge.
     */
    private void updateScoreBadge() {
        freeLooperKits = KitManager.getInstance().countFreeLooperKits();
        freeSampleKits = KitManager.getInstance().countFreeSampleKits();
        paidLooperKits = KitManager.getInstance().countPaidLooperKits();
        paidSampleKits = KitManager.getInstance().countPaidSampleKits();
        if (freeLooperKits + freeSampleKits + paidLooperKits + paidSampleKits > 0) {
            String badge = Integer.toString(freeLooperKits + freeSampleKits + paidLooperKits + paidSampleKits);
            if (badge.length() == 1) {
                badgeText.setWidth((int) getResources().getDimension(R.dimen.ab_badge_min_width));
            } else if (badge.length() == 2) {
                badgeText.setWidth((int) getResources().getDimension(R.dimen.ab_badge_mid_width));
            } else if (badge.length() == 3) {
                badgeText.setWidth((int) getResources().getDimension(R.dimen.ab_badge_max_width));
            }
            badgeText.setText(badge);
            badgeText.setVisibility(View.VISIBLE);
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    /**
     * True only when no loads are outstanding and every slot that is not empty is in memory.
     */
    final boolean allSlotsLoaded() {
        Log.d(TAG, "Loads in progress " + pendingLoads);
        if (pendingLoads == 0) {
            Iterator iterator = looper.getLoopSlots().iterator();
            while (iterator.hasNext()) {
                ILoopSlot loopSlot = (ILoopSlot) iterator.next();
                if (!loopSlot.isLoadedToMemory() && !loopSlot.getState().equals(ILoopSlot.State.EMPTY)) {
                    Log.d(TAG, "Unloaded slot " + loopSlot);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Stops every slot before the base home handling.
     */
    @Override
    public boolean onHomePressed() {
        audioController.stopAll();
        return super.onHomePressed();
    }

    /**
     * Snapshots the playing cells, which playPrevCells later restores, then opens help for the
     * current context: game, standard kit or advanced kit. The FX page overrides the type after
     * closing its preset list.
     */
    @Override
    public boolean showHelp() {
        audioController.snapshotPlayingViews();
        Intent intent = new Intent(this, HelpActivity.class);
        if (isGameMode()) {
            intent.putExtra("HELP_TYPE", 134);
        } else if (getKitType().equals("standard")) {
            intent.putExtra("HELP_TYPE", 119);
        } else if (getKitType().equals("advanced")) {
            intent.putExtra("HELP_TYPE", 128);
        }
        if (looperMode == 200) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                LooperFxFragment fxFragment = (LooperFxFragment) fragmentManager.findFragmentByTag("Fragment_Looper_FX");
                if (fxFragment != null) {
                    fxFragment.closePresets();
                }
            }
            intent.putExtra("HELP_TYPE", 129);
        }
        intent.putExtra("FROM", 119);
        startMusicianActivity(intent);
        return true;
    }

    /**
     * Passes the current sub-page and selected cell to the pad view so it can draw the recording
     * state.
     */
    final void refreshPatternView() {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
        if (fragment != null && fragment instanceof LooperCellFragment && fragment.getView() != null) {
            CellPadView cellPadView = (CellPadView) fragment.getView().findViewById(R.id.looper_cell_pad_view);
            if (cellPadView != null) {
                ((CellPadView) cellPadView.findViewById(R.id.looper_cell_pad_view))
                        .setRecordingState(looperSubMode, cellItemViewId);
            }
        }
    }

    public void setDimLayoutVisible(boolean visible) {
        dimLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Scales the chosen thumb bitmap to the bar's measured height; with no height yet, nothing
     * changes. Bounds are divided by the screen DPI scale, and isNoThumb hides the thumb through
     * alpha 0.
     */
    private void setSeekBarThumb(boolean isFingerTouch, boolean isNoThumb) {
        int seekbarViewHeight = challengeProgress.getMeasuredHeight();
        if (seekbarViewHeight > 0) {
            if (isFingerTouch) {
                Drawable oldThumb = getResources().getDrawable(R.drawable.sc_looper_ic_rating_optional);
                int thumbWidth = oldThumb.getIntrinsicWidth();
                Bitmap bitmapThumb = Bitmap.createScaledBitmap(((BitmapDrawable) oldThumb).getBitmap(), thumbWidth,
                        seekbarViewHeight, true);
                Drawable newThumb = new BitmapDrawable(getResources(), bitmapThumb);
                newThumb.setBounds(0, 0, (int) (newThumb.getIntrinsicWidth() / ScreenDpiScaler.getScaleX()),
                        (int) (newThumb.getIntrinsicHeight() / ScreenDpiScaler.getScaleY()));
                challengeProgress.setThumb(newThumb);
            } else {
                Drawable oldThumb = getResources().getDrawable(R.drawable.sc_looper_ic_rating_default);
                int thumbWidth = oldThumb.getIntrinsicWidth();
                Bitmap bitmapThumb = Bitmap.createScaledBitmap(((BitmapDrawable) oldThumb).getBitmap(), thumbWidth,
                        seekbarViewHeight, true);
                Drawable newThumb = new BitmapDrawable(getResources(), bitmapThumb);
                newThumb.setBounds(0, 0, (int) (newThumb.getIntrinsicWidth() / ScreenDpiScaler.getScaleX()),
                        (int) (newThumb.getIntrinsicHeight() / ScreenDpiScaler.getScaleY()));
                challengeProgress.setThumb(newThumb);
            }
            if (isNoThumb) {
                challengeProgress.getThumb().setAlpha(0);
            } else {
                challengeProgress.getThumb().setAlpha(255);
            }
        }
    }

    /**
     * Runs only when the level changes. A full gauge (10) hides the thumb, levels 3 and below use
     * the alternate thumb, and the rest the default. The image fades to half alpha, switches level
     * and fades back, replacing any running fade.
     */
    private void animateLifeGauge(final int level) {
        if (currentControlMode != level) {
            if (level == 10) {
                setSeekBarThumb(false, true);
            } else if (level <= 3) {
                setSeekBarThumb(true, false);
            } else {
                setSeekBarThumb(false, false);
            }
            ObjectAnimator hide = ObjectAnimator.ofFloat(lifeGaugeImage, "alpha", new float[]{1.0f, 0.5f});
            ObjectAnimator appear = ObjectAnimator.ofFloat(lifeGaugeImage, "alpha", new float[]{0.5f, 1.0f});
            hide.setDuration(200L);
            appear.setDuration(300L);
            hide.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    lifeGaugeImage.setImageLevel(level);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }
            });
            currentControlMode = level;
            feverAnimatorSet.cancel();
            feverAnimatorSet = new AnimatorSet();
            feverAnimatorSet.play(hide).before(appear);
            feverAnimatorSet.start();
        }
    }

    /**
     * The quit dialog is built once and reused; OK leaves game mode.
     */
    private void showQuitGameDialog() {
        if (quitDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(R.string.quit_game)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishGameMode();
                        }
                    });
            dialogBuilder.setCancelable(true);
            quitDialog = dialogBuilder.create();
        }
        quitDialog.show();
    }

    /**
     * Resets the game, reopens kit selection and closes this screen.
     */
    public void finishGameMode() {
        stopAndReset();
        startKitSelect(false);
        finish();
    }

    /**
     * Submits the final score to the leaderboard and hands a clone to the challenge check.
     * finishChallenge resets the original right after this call.
     */
    private void submitScore(ScoreInfo scoreInfo) {
        if (scoreInfo != null) {
            PlayGamesManager.getInstance().submitScore(this, scoreInfo.getFinalScore(),
                    PlayGamesManager.getInstance().getLeaderboardId(100));
        }
        if (scoreInfo != null) {
            try {
                ScoreInfo copy = (ScoreInfo) scoreInfo.clone();
                PlayGamesManager.getInstance().checkChallenge(this, copy, gameLevel);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the fever state held in the static field.
     */
    public boolean isGameActive() {
        return gameActive;
    }

    public int getComboCount() {
        return comboCount;
    }

    /** Enables or disables the record and shuffle buttons that act on the slots. */
    public void setSlotButtonsEnabled(boolean enabled) {
        findViewById(R.id.looper_control_record_tb).setEnabled(enabled);
        findViewById(R.id.looper_control_shuffle_btn).setEnabled(enabled);
    }
}
