/*
 * Lets the user pick a looper sample kit on one of three tabs (game, standard and advanced),
 * preview it, and open LooperActivity with that kit loaded into the current sheet's looper. Six
 * cursor loaders feed three sectioned list adapters, one per tab. A tap on a row either plays the
 * kit's ready-made mp3 through a MediaPlayer or plays its loops through a LooperPreviewController,
 * and the pager index decides how the kit will be played. On the game tab a level pack panel shows
 * the chosen kit with its difficulty buttons, star ratings, durations and a grade badge. Play
 * Games sign-in state, best scores, experience and user level are kept in step through
 * PlayGamesManager and a local score database. onCreate must build sections, tabs and loaders in
 * that order; onResume then makes the preview controller, and launchLooper writes the kit into the
 * sheet extras and finishes this screen.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sec.musicstudio.data.kit.KitCursorLoader;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ClickLock;
import com.sec.musicstudio.common.ContextListener;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.PlayGamesManager;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.tutorial.BasicLooperTutorial;
import com.sec.musicstudio.common.tutorial.TutorialManager;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitResult;
import com.sec.musicstudio.instrument.PositionListener;
import com.sec.musicstudio.instrument.looper.action.SettingsCodec;
import com.sec.musicstudio.instrument.looper.challenge.BadgeImageView;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.launcher.CarrierInfo;
import com.sec.musicstudio.launcher.TitledView;
import com.sec.musicstudio.launcher.ViewPagerTabLayout;
import com.sec.musicstudio.provider.LooperScoreDbAgent;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.arrange;
import com.sec.soloist.doc.instruments.looper.data.arranges;
import com.sec.soloist.doc.instruments.looper.data.extras;
import com.sec.soloist.doc.instruments.looper.data.link;
import com.sec.soloist.doc.instruments.looper.data.links;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.data.pattern;
import com.sec.soloist.doc.instruments.looper.data.patterns;
import com.sec.soloist.suf.MusicianAppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Google API client connection callbacks arrive here directly, and PlayGamesManager gets this
 * activity as its listener in both onCreate and onResume, so its result, reset and finish
 * callbacks also land in this class.
 */
public class KitSelectActivity extends ActionBarActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ContextListener, PositionListener, PatternConstants {

    public static final String TAG = KitSelectActivity.class.getSimpleName();

    /**
     * Section indexes given to each KitCursorAdapter and compared with KitViewHolder.sectionIndex
     * in updatePreviewRow. The first three also equal the pager page numbers set up in setupTabs
     * (0 game, 1 standard, 2 advanced). They are mutable statics, so any change is seen by every
     * instance.
     */
    public static int SECTION_GAME = 0;
    public static int SECTION_STANDARD = 1;
    public static int SECTION_ADVANCED = 2;
    public static int SECTION_OTHER = 3;

    /**
     * The two values kitType takes. They are stored in the sheet extras and the saved instance
     * state under EXTRA_KIT_TYPE, and they decide the start page in selectInitialPage and the
     * usage log entries in launchLooper.
     */
    private static final String KIT_TYPE_ADVANCED = "advanced";
    private static final String KIT_TYPE_STANDARD = "standard";

    /**
     * Keys shared by the sheet extras, the saved instance state and the intents sent to the looper
     * screen. Renaming one breaks the round trip between those places.
     */
    private static final String EXTRA_KIT_TYPE = "kit_type";
    private static final String EXTRA_GAME_MODE = "is_game_mode";
    private static final String EXTRA_SHOW_TUTORIAL = "show_tutorial";
    private static final String EXTRA_GAME_LEVEL = "game_level";

    /**
     * Sheet extra key under which startPreview stores the kit's underscore-separated list of
     * sample ids.
     */
    private static final String EXTRA_SAMPLES = "looper_samples";

    public KitSelectActivity() {
        super();
    }

    //===========================================================================================//
    //========================================  VARIABLES =======================================//
    //===========================================================================================//

    ViewGroup kitSelectView;

    /**
     * Custom instrument of the current sheet. onCreate finishes the activity when it is absent, so
     * later methods use it without a null check. launchLooper loads the chosen kit's loops into
     * it, and onBackPressed clears them again unless the tutorial was requested.
     */
    private ILooper looper;
    LooperKitIconLoader iconLoader;
    private PopupMenu moreOptionMenu;

    /**
     * Recreated on every onResume and released in onPause, or at the next onPositionChanged when
     * it was still playing at pause time. Every use checks it for null for that reason.
     */
    LooperPreviewController previewController;
    /**
     * Kit path of the preview that is playing. It is compared with selectedKitPath and with each
     * row's kitPath to choose between the play icon and the equalizer animation, and it becomes an
     * empty string whenever preview stops.
     */
    String previewKitPath;

    /**
     * Local store of best scores, level status, experience, user level and history. onResult fills
     * it from the Play Games saved data, and onReset wipes it on sign-out.
     */
    LooperScoreDbAgent scoreDb = new LooperScoreDbAgent();

    ViewPager pager;
    private KitSelectPagerAdapter pagerAdapter;

    /**
     * One sectioned adapter per tab. Each merges the cursors of several loader ids into one list
     * and puts in front of a section the header view registered for it in setupSections.
     */
    SectionedCursorAdapter standardSections;

    SectionedCursorAdapter advancedSections;

    SectionedCursorAdapter gameSections;
    /**
     * Plays a kit's ready-made preview mp3. playPreviewFile creates it on first use and resets it
     * for each later file, and onDestroy releases it.
     */
    MediaPlayer previewPlayer;

    ImageView googleLoginButton;
    ImageView leaderboardButton;
    LinearLayout googleLoginText;
    /**
     * Touch catcher shown behind the sign-in hint by showGoogleLoginOverlay; it takes the taps
     * around the hint while the overlay is up.
     */
    RelativeLayout fakeView;

    /**
     * Whether an advanced kit is played as a game. Together with kitType it picks the start page
     * and decides what launchLooper hands to the looper screen.
     */
    private boolean isGameMode = false;
    private String kitType;
    /**
     * Database id of the chosen kit, or -1 when none is chosen. launchLooper writes kit data into
     * the sheet only when it is not -1.
     */
    int selectedKitId = -1;
    /**
     * Tempo of the last chosen kit's loops. It stays -1 until a kit with loops sets it, and
     * launchLooper leaves the song's BPM untouched while it is negative.
     */
    private int tempo = -1;

    // whether the launching intent asked for the tutorial
    boolean showTutorial = false;

    private ImageView moreOptionButton;
    ImageView myPageButton;
    private ImageView equalizerIcon;

    private BadgeImageView gradeBadge;

    private TextView emptyTitle;
    private LinearLayout titleLayout;
    private TextView title;
    private TextView genre;
    private TextView composer;
    private TextView time;
    private ImageView playIcon;
    private ImageView levelPackIcon;
    private View levelPackHighlight;

    private LinearLayout easyBtn;
    private LinearLayout normalBtn;
    private LinearLayout hardBtn;
    private TextView startBtn;
    private TextView downloadBtn;
    private ImageView[] stars;

    /**
     * Difficulty code, 0 for easy, 10 for normal and 100 for hard, as the level buttons in
     * bindLevelPack set it. It starts at normal, but onCreate replaces it with the last saved game
     * level.
     */
    private int selectedLevel = 10;
    private String selectedKitName = null;
    String selectedKitPath = null;
    /**
     * Whether the kit in the level pack panel is installed. A kit that is not gets a download
     * button instead of the start button, and its grade badge is hidden.
     */
    boolean kitInstalled = true;
    /**
     * Star ratings of the panel's kit for each difficulty, read from the level_e, level_n and
     * level_h columns. updateStars draws the one of the chosen level.
     */
    private float easyStars = 0.0f;
    private float normalStars = 0.0f;
    private float hardStars = 0.0f;
    /**
     * General duration text of the kit. updateDuration falls back to it when the chosen level has
     * no duration of its own, which is always so for hard.
     */
    private String durationText = "";
    private String easyDuration = "";
    private String normalDuration = "";

    long lastTapTime = 0;
    private final int delayMs = 1500;

    /**
     * Adapter row of the preview that is playing, or -1 when none plays. Together with
     * previewKitPath it marks the one row that shows the equalizer animation.
     */
    int previewRow = -1;

    /**
     * Set by onPause when the preview controller was still playing. The next onPositionChanged
     * then unregisters and drops that controller, and onResume clears the flag when it makes a new
     * one.
     */
    private boolean pendingListenerRestore = false;

    /**
     * Row adapters of the three lists, each tagged with its section index; the game list uses its
     * own item layout.
     */
    KitCursorAdapter advancedAdapter = new KitCursorAdapter(this,
            R.layout.looper_kit_item, SECTION_ADVANCED);
    KitCursorAdapter standardAdapter = new KitCursorAdapter(this,
            R.layout.looper_kit_item, SECTION_STANDARD);

    KitCursorAdapter gameAdapter = new KitCursorAdapter(this, R.layout.looper_game_kit_item,
            SECTION_GAME);

    // prevents launching the looper twice on a double touch
    ClickLock clickLock = new ClickLock(3000);

    // experience needed to reach each user level
    private int[] levelThresholds = new int[]{0, 0, 50, 100, 150, 200, 300, 400, 550, 700, 850, 1000, 1150, 1300,
            1500, 1700, 1900, 2150, 2400, 2650, 3000, 3350, 3750, 4200, 4700, 5300, 6000, 7000, 8000, 9000, 10000,
            11000, 12250, 13500, 14750, 16000, 17500, 19500, 21500, 23000, 25000, 25700, 30000, 32500, 35000, 37500,
            40000, 42500, 45000, 47500, 50000, 55000, 60000, 68000, 80000, 95000, 110000, 128000, 150000, 175000,
            200000, 227500, 255000, 282500, 312500, 342500, 372500, 400000, 432500, 465000, 500000, 537500, 577500,
            620000, 665000, 712500, 762500, 820000, 877500, 937500, 1000000, 1067500, 1140000, 1220000, 1307500,
            1402500, 1507500, 1620000, 1740000, 1867500, 2000000, 2150000, 2330000, 2540000, 2780000, 3050000,
            3380000, 3740000, 4130000, 4550000, 5000000};

    //===========================================================================================//
    //=============================================  ADAPTERS ====================================//
    //===========================================================================================//

    private LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // The loader id is passed unchanged to KitCursorLoader, and it is the same id
        // dispatchCursor later uses to route the cursor to a section.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new KitCursorLoader(getBaseContext(), id);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            // The cursor is handed to its section first; then every list is refreshed so headers
            // and preview icons match the new rows.
            dispatchCursor(loader.getId(), c);
            refreshAdapters();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // A reset loader's cursor must no longer be used, so each adapter lets go of it.
            dispatchCursor(loader.getId(), null);
        }

        /**
         * Loader ids are the section ids: 1 to 3 feed the standard list, 4 to 6 the advanced list
         * and the game list (6 only when isHageExists, as its header). Other ids are ignored.
         */
        private void dispatchCursor(int id, Cursor c) {
            if (id >= 1 && id <= 3) {
                standardSections.setSectionCursor(id, c, standardAdapter);
            } else if (id >= 4 && id <= 6) {
                advancedSections.setSectionCursor(id, c, advancedAdapter);
                if (id != 6 || GlobalResources.isHageExists()) {
                    gameSections.setSectionCursor(id, c, gameAdapter);
                }
            }
        }
    };

    //===========================================================================================//
    //=========================================  INIT ===========================================//
    //===========================================================================================//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        // The base class may already have finished the activity during its own onCreate; nothing
        // more is set up in that case.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.kit_select_layout);

        setSubtitle(getString(R.string.sound_samples));
        kitSelectView = (ViewGroup) findViewById(R.id.kit_select_view);

        // Without a current sheet, or without a looper instrument on it, this screen has nothing
        // to configure, so it closes at once.
        ISheet sheet = getCurrentSheet();
        if (sheet == null) {
            finish();
            return;
        }
        looper = (ILooper) sheet.getCustomInstrument();
        if (looper == null) {
            finish();
            return;
        }

        // The sheet extras carry the last kit type and mode across visits. A saved instance state,
        // when there is one, takes precedence over them.
        kitType = sheet.getExtra(EXTRA_KIT_TYPE);
        isGameMode = Boolean.parseBoolean(sheet.getExtra(EXTRA_GAME_MODE));
        if (savedInstanceState != null) {
            kitType = savedInstanceState.getString(EXTRA_KIT_TYPE, KIT_TYPE_ADVANCED);
            isGameMode = savedInstanceState.getBoolean(EXTRA_GAME_MODE, false);
        }

        // With no kit type stored anywhere the screen opens as an advanced game, which
        // selectInitialPage turns into the game tab.
        if (kitType == null) {
            kitType = KIT_TYPE_ADVANCED;
            isGameMode = true;
        }
        selectedLevel = LooperUtils.getLastGameLevel();

        // Order matters here: the section adapters must exist before the loaders hand cursors to
        // them, and setupTabs creates the pager that trackCurrentPage and selectInitialPage read.
        setupSections();

        setupTabs();

        initLoaders();

        trackCurrentPage();
        // The client is rebuilt only for a user who signed in before, but the listener is set in
        // every case so the callbacks reach this activity.
        if (PlayGamesManager.getInstance().wasLoggedIn(this)) {
            PlayGamesManager.getInstance().buildClient(this);
        }
        PlayGamesManager.getInstance().setListener(this);
        // Leaderboard level names are cleared until updateLevelPack sets those of a chosen kit.
        PlayGamesManager.getInstance().setLevelNames("", "", "");

        // When opened from mtr, neither the tutorial nor any sign-in prompt is shown.
        if (isFromMtr()) {
            return;
        }

        showTutorial = getIntent().getBooleanExtra(EXTRA_SHOW_TUTORIAL, false);
        if (showTutorial) {
            resetForTutorial();
        } else {
            // A sign-in prompt appears only when Google is not disabled, the carrier code is not
            // "460" and the user never signed in. The dialog wins while it is still enabled;
            // otherwise the hint bubble shows once the first game has ended and the bubble is
            // enabled.
            String carrierCode = CarrierInfo.getMcc(this);

            if (!SamsungApiDelegate.getInstance().isDisableGoogle()
                    && !carrierCode.equals("460")) {
                if (!PlayGamesManager.getInstance().wasLoggedIn(this)) {
                    if (LooperUtils.isLoginDialogEnabled()) {
                        showGoogleSignInDialog();
                    } else if (LooperUtils.isFirstGameEnded()
                            && LooperUtils.isLoginBubbleEnabled()) {
                        showGoogleLoginOverlay();
                    }
                }
            }
        }
    }

    @Override
    protected boolean usesTitleMargin() {
        return false;
    }

    /**
     * Loaders 1 to 6 feed the sections of the same ids; see dispatchCursor in loaderCallbacks.
     */
    private void initLoaders() {
        // updateLevelPack binds the panel's kit icon through this loader, so it is created before
        // any cursor can arrive.
        iconLoader = new LooperKitIconLoader();
        getLoaderManager().initLoader(1, null, loaderCallbacks);
        getLoaderManager().initLoader(2, null, loaderCallbacks);
        getLoaderManager().initLoader(3, null, loaderCallbacks);
        getLoaderManager().initLoader(4, null, loaderCallbacks);
        getLoaderManager().initLoader(5, null, loaderCallbacks);
        getLoaderManager().initLoader(6, null, loaderCallbacks);
    }

    private void setupSections() {
        standardSections = new SectionedCursorAdapter();
        advancedSections = new SectionedCursorAdapter();
        gameSections = new SectionedCursorAdapter();

        // The standard list header shows only when the standard cursor has rows. The level pack
        // panel is the game tab's (KitSelectPagerAdapter binds it); updateLevelPack fills it there
        // only.
        standardSections.registerSection(1, new CursorSectionCallback() {
            @Override
            public boolean hasSectionView(int sectionPosition, Cursor c) {
                return c != null && c.getCount() > 0;
            }

            @Override
            public View getSectionView(int sectionPosition, Cursor cursor,
                                       ViewGroup container) {
                return getLayoutInflater().inflate(
                        R.layout.view_looper_standard_header, container, false);
            }
        });

        // Section 3 gets a divider header only when the screen was opened from mtr, whatever its
        // row count.
        standardSections.registerSection(3, new CursorSectionCallback() {
            @Override
            public boolean hasSectionView(int sectionPosition, Cursor c) {
                return isFromMtr();
            }

            @Override
            public View getSectionView(int sectionPosition, Cursor cursor,
                                       ViewGroup container) {
                return getLayoutInflater().inflate(
                        R.layout.view_looper_header_divider, container, false);
            }
        });

        // In the advanced list, section 4 gets a divider when its cursor has rows, and section 6
        // gets one whenever isHageExists returns true.
        advancedSections.registerSection(4, new CursorSectionCallback() {
            @Override
            public boolean hasSectionView(int sectionPosition, Cursor c) {
                return c != null && c.getCount() > 0;
            }

            @Override
            public View getSectionView(int sectionPosition, Cursor cursor,
                                       ViewGroup container) {
                return getLayoutInflater().inflate(
                        R.layout.view_looper_header_divider, container, false);
            }
        });

        advancedSections.registerSection(6, new CursorSectionCallback() {
            @Override
            public boolean hasSectionView(int sectionPosition, Cursor c) {
                return GlobalResources.isHageExists();
            }

            @Override
            public View getSectionView(int sectionPosition, Cursor cursor,
                                       ViewGroup container) {
                return getLayoutInflater().inflate(
                        R.layout.view_looper_header_divider, container, false);
            }
        });

        gameSections.setHideStillAlive(true);

        // Game list headers do not depend on the cursor: section 4 always gets one layout, and
        // section 6 gets another only when isHageExists returns true, the same test dispatchCursor
        // applies before handing loader 6 to this list.
        gameSections.registerSection(4, new CursorSectionCallback() {
            @Override
            public boolean hasSectionView(int sectionPosition, Cursor c) {
                return true;
            }

            @Override
            public View getSectionView(int sectionPosition, Cursor cursor,
                                       ViewGroup container) {
                return getLayoutInflater().inflate(
                        R.layout.view_looper_game_header2, container, false);
            }
        });

        if (GlobalResources.isHageExists()) {
            gameSections.registerSection(6, new CursorSectionCallback() {
                @Override
                public boolean hasSectionView(int sectionPosition, Cursor c) {
                    return true;
                }

                @Override
                public View getSectionView(int sectionPosition, Cursor cursor,
                                           ViewGroup container) {
                    return getLayoutInflater().inflate(
                            R.layout.view_looper_game_header, container, false);
                }
            });
        }
    }

    /**
     * True only when the launch intent carries the extra "from" equal to "mtr"; a missing extras
     * bundle or a missing key counts as false.
     */
    final boolean isFromMtr() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return false;
        }

        String from = b.getString("from");
        if (from != null && from.equals("mtr")) {
            return true;
        }
        return false;
    }

    /**
     * Sets a session code for each tab. A page outside 0 to 2 leaves the current code unchanged.
     */
    final void trackCurrentPage() {
        if (pager.getCurrentItem() == 0) {
            setSessionCode("169");
        } else if (pager.getCurrentItem() == 1) {
            setSessionCode("150");
        } else if (pager.getCurrentItem() == 2) {
            setSessionCode("151");
        }
    }

    /**
     * Tabs and pager pages are added in the same order, 0 game, 1 standard, 2 advanced, so that a
     * tab index equals a pager index and pager.getCurrentItem can be compared with those numbers
     * throughout the class.
     */
    private void setupTabs() {
        final ViewPagerTabLayout tabLayout = (ViewPagerTabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(new TitledView(getResources().getString(R.string.game_mode).toUpperCase()), true);
        tabLayout.addTab(new TitledView(getResources().getString(R.string.standard_mode).toUpperCase()), true);
        tabLayout.addTab(new TitledView(getResources().getString(R.string.advanced_mode).toUpperCase()), true);
        // Exclude the challenge screen if launched from mtr
        if (isFromMtr()) {
            // The game tab stays in place but is disabled and dimmed to 40 percent opacity.
            TitledView view = tabLayout.getTab(0);
            view.view.setEnabled(false);
            view.view.setAlpha(0.4f);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new KitSelectPagerAdapter(this);

        KitItemInfo standard_info = new KitItemInfo(0, getResources().getString(R.string.game_mode));
        pagerAdapter.addPage(standard_info);

        KitItemInfo record_info = new KitItemInfo(1, getResources().getString(R.string.standard_mode));
        pagerAdapter.addPage(record_info);

        KitItemInfo songbook_info = new KitItemInfo(2, getResources().getString(R.string.advanced_mode));
        pagerAdapter.addPage(songbook_info);

        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive, so the level pack panel and each
        // list keep their views while the user swipes.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Tracking runs once a swipe settles, not on every page it passes.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    trackCurrentPage();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page refreshes all three lists so the preview icons are redrawn for
                // the tab now shown.
                refreshAdapters();
            }
        });
        tabLayout.setPager(pager);

        moreOptionButton = (ImageView) findViewById(R.id.kit_more_option);
        moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOptionsMenu();
            }
        });

        myPageButton = (ImageView) findViewById(R.id.kit_my_page);
        myPageButton.setOnClickListener(new KitSelectActivity$MyPageClickListener(this));

        leaderboardButton = (ImageView) findViewById(R.id.kit_leaderboard);
        leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayGamesManager.getInstance().showLeaderboard(KitSelectActivity.this, getResources().getString(R.string.leaderboard_total_xp_ranking));
            }
        });

        googleLoginButton = (ImageView) findViewById(R.id.kit_google_login);
        // A signed-in user gets no login button and an enabled leaderboard. Otherwise both keep
        // the state the layout gives them until onResume or onConnected changes it.
        if (PlayGamesManager.getInstance().isSignedIn(this)) {
            googleLoginButton.setVisibility(View.GONE);
            leaderboardButton.setEnabled(true);
        }
        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectGoogleIfNeeded();
            }
        });

        SamsungApiDelegate.getInstance().setHoverPopupType(moreOptionButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(googleLoginButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(leaderboardButton, 1);

        // When Google is disabled or the carrier code is "460", both buttons are removed,
        // overriding the visibility set above.
        String carrierCode = CarrierInfo.getMcc(this);
        if (SamsungApiDelegate.getInstance().isDisableGoogle()
                || carrierCode.equals("460")) {
            googleLoginButton.setVisibility(View.GONE);
            leaderboardButton.setVisibility(View.GONE);
        }

        googleLoginText = (LinearLayout) findViewById(R.id.kit_google_login_text);
        fakeView = (RelativeLayout) findViewById(R.id.kit_fake_view);

        // Runs last because it moves the pager, which needs its adapter and listener in place.
        selectInitialPage();
    }

    /**
     * Sign-in starts only when the user is not signed in and a network is available; otherwise the
     * tap has no effect.
     */
    final void connectGoogleIfNeeded() {
        if (!PlayGamesManager.getInstance().isSignedIn(this) && hasNetworkConnection()) {
            PlayGamesManager.getInstance().buildClient(this);
            PlayGamesManager.getInstance().signIn(this);
        }
    }

    /**
     * An open popup is dismissed so it never stays on screen with items that no longer match the
     * state.
     */
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();

        if (moreOptionMenu != null) {
            moreOptionMenu.dismiss();
        }
    }

    /**
     * The popup and its click handler are built on first use and reused afterwards; the item
     * visibility below is recomputed on every show.
     */
    final void showMoreOptionsMenu() {
        if (moreOptionMenu == null) {
            moreOptionMenu = new PopupMenu(this, moreOptionButton);

            MenuInflater inflater = moreOptionMenu.getMenuInflater();
            inflater.inflate(R.menu.menu_kit_select, moreOptionMenu.getMenu());
            moreOptionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();

                    if (id == R.id.menu_tutorial) {
                        resetForTutorial();
                        return true;
                    } else if (id == R.id.menu_setting) {
                        showGameModeDialog();
                        return true;
                    } else if (id == R.id.menu_sign_out) {
                        PlayGamesManager.getInstance().signOutOrConfirm(KitSelectActivity.this, true);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        // While screen record mode is on, the screen recording item is hidden or only disabled,
        // depending on the device check; otherwise it is shown or enabled in the same way.
        if (RecordingEngine.getInstance().isScreenRecordMode()) {
            if (!SamsungApiDelegate.detectSamsungDevice()) {
                moreOptionMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setVisible(false);
            } else {
                moreOptionMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setEnabled(false);
            }
        } else {
            if (!SamsungApiDelegate.detectSamsungDevice()) {
                moreOptionMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setVisible(true);
            } else {
                moreOptionMenu.getMenu().findItem(R.id.menu_sr_mode_enable).setEnabled(true);
            }
        }
        // Tutorial, settings and sign-out belong only to the game tab, and sign-out also needs a
        // signed-in user.
        if (pager.getCurrentItem() == 0) {
            moreOptionMenu.getMenu().findItem(R.id.menu_tutorial).setVisible(true);
            moreOptionMenu.getMenu().findItem(R.id.menu_setting).setVisible(true);
            if (PlayGamesManager.getInstance().isSignedIn(this)) {
                moreOptionMenu.getMenu().findItem(R.id.menu_sign_out).setVisible(true);
            } else {
                moreOptionMenu.getMenu().findItem(R.id.menu_sign_out).setVisible(false);
            }
        } else {
            moreOptionMenu.getMenu().findItem(R.id.menu_tutorial).setVisible(false);
            moreOptionMenu.getMenu().findItem(R.id.menu_setting).setVisible(false);
            moreOptionMenu.getMenu().findItem(R.id.menu_sign_out).setVisible(false);
        }
        moreOptionMenu.show();
    }

    /**
     * Draws all five stars empty. It does nothing before bindLevelPack has created the star views.
     */
    private void resetStars() {
        if (stars != null) {
            for (int i = 0; i < 5; i++) {
                stars[i].setImageDrawable(getDrawable(R.drawable.sc_star_empty));
            }
        }
    }

    /**
     * Draws the chosen level's rating as full, half and empty stars. For 2.5 stars: fullStars is
     * 2, so stars 0 and 1 are full; the 0.5 remainder makes star 2 half; stars 3 and 4 are empty.
     * Any fraction above zero counts as a half star, and a level code other than 0, 10 or 100
     * draws five empty stars.
     */
    final void updateStars() {

        float numOfStars = 0.0f;
        switch (selectedLevel) {
            case 0:
                numOfStars = easyStars;
                break;
            case 10:
                numOfStars = normalStars;
                break;
            case 100:
                numOfStars = hardStars;
                break;
        }

        int fullStars = (int) numOfStars;
        float partialStar = numOfStars - fullStars;
        int emptyStars;

        for (emptyStars = 0; emptyStars < fullStars; emptyStars++) {
            stars[emptyStars].setImageDrawable(getDrawable(R.drawable.sc_star_full));
        }
        if (partialStar > 0) {
            stars[emptyStars].setImageDrawable(getDrawable(R.drawable.sc_star_half));
            emptyStars++;
        }
        for (; emptyStars < 5; emptyStars++) {
            stars[emptyStars].setImageDrawable(getDrawable(R.drawable.sc_star_empty));
        }
    }

    /**
     * Easy and normal have their own durations. Hard, or an easy or normal value that is null or
     * empty, falls back to the kit's general duration text; the text is set only once the panel is
     * bound.
     */
    final void updateDuration() {
        String timeString = null;
        switch (selectedLevel) {
            case 0:
                timeString = easyDuration;
                break;
            case 10:
                timeString = normalDuration;
                break;
        }
        if (timeString == null || timeString.isEmpty()) {
            timeString = durationText;
        }

        if (time != null) {
            time.setText(timeString);
        }
    }

    /**
     * Start page from kitType and isGameMode. Standard opens page 1. Advanced opens page 2, except
     * as a game, where it opens page 0, or page 2 when opened from mtr. Any other type opens page
     * 1 from mtr and page 0 otherwise.
     */
    private void selectInitialPage() {
        int pageNum = 0;
        boolean selectAdv = isFromMtr();
        if (kitType.equals(KIT_TYPE_STANDARD)) {
            pageNum = 1;
        } else if (kitType.equals(KIT_TYPE_ADVANCED)) {
            if (isGameMode) {
                if (isFromMtr()) {
                    pageNum = 2;
                }
            } else {
                pageNum = 2;
            }
        } else {
            pageNum = selectAdv ? 1 : 0;
        }
        pager.setCurrentItem(pageNum, true);
    }

    //===========================================================================================//
    //======================================= LIFECYCLE =========================================//
    //===========================================================================================//

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh preview controller is made and registered on every resume, and any release still
        // pending from onPause is cancelled.
        previewController = new LooperPreviewController(looper, this);
        if (previewController != null) {
            pendingListenerRestore = false;
            previewController.registerListener();
        }

        // When KitManager has loops for the kit chosen before the pause, its samples are loaded
        // again without autoplay, so the next tap on that kit can play them at once.
        loops kitLoops = KitManager.getInstance().getKitLoops(selectedKitId);
        if (kitLoops != null) {
            startPreview(kitLoops, false);
        }

        PlayGamesManager.getInstance().setListener(this);
        // Only a user who signed in before is reconnected.
        if (PlayGamesManager.getInstance().wasLoggedIn(this)) {
            PlayGamesManager.getInstance().connect(this);
        }

        // On the game tab the sign-in state is applied to the buttons. A signed-in user gets saved
        // data loaded and the popup view set. A signed-out user sees the login button, unless
        // Google is disabled or the carrier code is "460", and a disabled leaderboard.
        if (pager.getCurrentItem() == 0) {
            if (PlayGamesManager.getInstance().isSignedIn(this)) {
                PlayGamesManager.getInstance().loadSavedData(this);
                PlayGamesManager.getInstance().setPopupView(this, findViewById(
                        android.R.id.content));

                googleLoginButton.setVisibility(View.GONE);
                leaderboardButton.setEnabled(true);
            } else {
                if (!SamsungApiDelegate.getInstance().isDisableGoogle()
                        && !CarrierInfo.getMcc(this).equals("460")) {
                    googleLoginButton.setVisibility(View.VISIBLE);
                }
                googleLoginButton.setImageDrawable(getDrawable(R.drawable.sc_looper_ic_google));
                leaderboardButton.setEnabled(false);
            }
        }

        // Releases the lock launchLooper took, so a kit can be launched again after coming back to
        // this screen.
        clickLock.unlock();
    }

    //===========================================================================================//
    //========================================= EVENTS ==========================================//
    //===========================================================================================//

    final void resetForTutorial() {
        // scroll the game list back to the first item
        View view = pagerAdapter.getPage(0).itemView;
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
            recyclerView.scrollToPosition(0);
        }

        // The tutorial starts with no kit chosen and an empty level pack panel.
        selectedKitId = -1;

        updateLevelPack((Cursor) null);

        refreshAdapters();

        // Posting to kitSelectView runs the tutorial setup on the UI thread after the work already
        // queued there, such as the list refresh above.
        kitSelectView.post(new Runnable() {
            @Override
            public void run() {
                // populateSteps gets three actions: the first only advances, the second advances
                // and then picks and previews a kit, and the third either empties the panel or
                // launches the looper.
                TutorialManager.getInstance().reset();
                TutorialManager.getInstance().setContainer(kitSelectView);
                BasicLooperTutorial tutorial = new BasicLooperTutorial();
                tutorial.populateSteps(KitSelectActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        TutorialManager.getInstance().advance();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // The tutorial picks the "B.E.A.T." kit and previews it.
                        TutorialManager.getInstance().advance();
                        Cursor cursor = KitManager.getInstance().queryKitByDisplayName("B.E.A.T.");
                        // The kit is selected, shown in the panel and its preview mp3 played only
                        // when the query finds a row; the cursor is closed in either case.
                        if (cursor != null && cursor.moveToFirst()) {
                            selectKit(cursor.getInt(cursor.getColumnIndex("_id")));
                            updateLevelPack(cursor);
                            refreshAdapters();
                            playPreviewFile(Config.getExInsLooperPreviewDirectory() + selectedKitPath
                                    + "_preview.mp3", 0, selectedKitPath);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Without a selected kit the panel is emptied instead of opening the looper.
                        if (selectedKitId == -1) {
                            updateLevelPack((Cursor) null);
                            refreshAdapters();
                        } else {
                            launchLooper();
                        }
                    }
                });
                TutorialManager.getInstance().start(tutorial);
            }
        });
    }

    /**
     * Any dismissal, whether by OK, Cancel or a touch outside, calls
     * LooperUtils.disableLoginDialog; only OK also starts sign-in.
     */
    private void showGoogleSignInDialog() {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(KitSelectActivity.this);
        dlgBuilder.setTitle(getString(R.string.google_sign_in))
                .setMessage(getString(R.string.google_login_pop_up))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        connectGoogleIfNeeded();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        dlg.cancel();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dlg) {
                        LooperUtils.disableLoginDialog();
                    }
                });
        AlertDialog alertDlg = dlgBuilder.create();
        alertDlg.setCanceledOnTouchOutside(true);
        alertDlg.show();
    }

    /**
     * The touch catcher and then the hint are brought to the front, so the hint ends up on top of
     * the catcher.
     */
    private void showGoogleLoginOverlay() {
        googleLoginText.setVisibility(View.VISIBLE);
        fakeView.setVisibility(View.VISIBLE);
        fakeView.bringToFront();
        googleLoginText.bringToFront();

        googleLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectGoogleIfNeeded();
            }
        });

        // Both views consume every ACTION_UP and start sign-in only when the lift point falls
        // inside the hint's hit rectangle; other actions return false and pass on.
        googleLoginText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                boolean retVal = false;
                int x = (int) e.getX();
                int y = (int) e.getY();
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (isInGoogleLoginArea(x, y)) {
                        connectGoogleIfNeeded();
                    }
                    retVal = true;
                }
                return retVal;
            }
        });

        fakeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                boolean retVal = false;
                int x = (int) e.getX();
                int y = (int) e.getY();
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (isInGoogleLoginArea(x, y)) {
                        connectGoogleIfNeeded();
                    }
                    retVal = true;
                }
                return retVal;
            }
        });

        // ACCESSIBILITY_ENABLED reads 1 when accessibility is on and defaults to 0. Only in that
        // case does a click on the touch catcher hide the whole overlay.
        int accessibilityEnabled = Settings.Secure.getInt(getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        boolean isTalkBackEnabled = false;
        if (accessibilityEnabled == 1) {
            isTalkBackEnabled = true;
        } else {
            isTalkBackEnabled = false;
        }

        if (isTalkBackEnabled) {
            fakeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (googleLoginText != null && !isFinishing()) {
                        googleLoginText.setVisibility(View.GONE);
                        fakeView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * getHitRect fills the hint's bounds in its parent's coordinates; the point tested is the
     * event's x and y in the view that was touched.
     */
    final boolean isInGoogleLoginArea(int x, int y) {
        Rect rect = new Rect();
        googleLoginText.getHitRect(rect);
        return rect.contains(x, y);
    }

    /**
     * Caches each panel view in a field and wires its controls. updateLevelPack, updateStars and
     * the other panel helpers work with these fields, and most of them check for null first. The
     * level buttons store their code and then redraw stars and duration. The panel is left in its
     * empty state at the end.
     */
    final void bindLevelPack(View view) {
        levelPackIcon = (ImageView) view.findViewById(R.id.level_pack_icon);
        levelPackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLooper();
            }
        });
        levelPackHighlight = view.findViewById(R.id.level_pack_icon_highlight);
        gradeBadge = (BadgeImageView) view.findViewById(R.id.level_pack_icon_grade_badge);

        emptyTitle = (TextView) view.findViewById(R.id.level_pack_empty_title);
        titleLayout = (LinearLayout) view.findViewById(R.id.level_pack_title_layout);
        title = (TextView) view.findViewById(R.id.level_pack_title);
        genre = (TextView) view.findViewById(R.id.level_pack_genre);
        composer = (TextView) view.findViewById(R.id.level_pack_composer);

        time = (TextView) view.findViewById(R.id.level_pack_time);
        equalizerIcon = (ImageView) view.findViewById(R.id.level_pack_equalizer_icon);
        // Tapping the running equalizer stops the preview.
        equalizerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPreview();
            }
        });
        playIcon = (ImageView) view.findViewById(R.id.level_pack_play_icon);
        easyBtn = (LinearLayout) view.findViewById(R.id.level_easy_btn);
        easyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLevel(0);
                updateStars();
                updateDuration();
            }
        });
        normalBtn = (LinearLayout) view.findViewById(R.id.level_normal_btn);
        normalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLevel(10);
                updateStars();
                updateDuration();
            }
        });
        hardBtn = (LinearLayout) view.findViewById(R.id.level_hard_btn);
        hardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedLevel(100);
                updateStars();
                updateDuration();
            }
        });
        startBtn = (TextView) view.findViewById(R.id.level_start_btn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLooper();
            }
        });
        downloadBtn = (TextView) view.findViewById(R.id.level_download_btn);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(selectedKitPath);
            }
        });

        // Five star views at indexes 0 to 4, the range updateStars and resetStars loop over.
        stars = new ImageView[5];
        stars[0] = (ImageView) view.findViewById(R.id.star1);
        stars[1] = (ImageView) view.findViewById(R.id.star2);
        stars[2] = (ImageView) view.findViewById(R.id.star3);
        stars[3] = (ImageView) view.findViewById(R.id.star4);
        stars[4] = (ImageView) view.findViewById(R.id.star5);

        updateLevelPack((Cursor) null);
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    //===========================================================================================//
    //=============================================  CALL BACKS ====================================//
    //===========================================================================================//

    @Override
    public void onResult(JSONObject jsonObject) {
        // Each entry of the "list" array is written into scoreDb for levels 0 to 2, with its
        // "Name" field, the level threshold, the value under the level name and the score under
        // the level score key, which defaults to 0. A null or missing "list" skips this step.
        Log.d(TAG, "PGS data onloaded");
        if (jsonObject != null) {
            try {
                Log.d(TAG, "load data: " + jsonObject.toString());
                if (!jsonObject.isNull("list")) {
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        for (int levelId = 0; levelId < 3; levelId++) {
                            scoreDb.updateBestScore(
                                    object.getString("Name"),
                                    scoreDb.getLevelThreshold(levelId),
                                    object.getInt(scoreDb.getLevelName(levelId)),
                                    object.optInt(scoreDb.getLevelScoreKey(levelId), 0));
                        }
                    }
                    // runOnUiThread makes the game list redraw happen on the UI thread, whichever
                    // thread delivers this result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameSections.notifyDataSetChanged();
                        }
                    });
                }
                // A best score upload starts unless one is already running. Any JSON error is
                // logged, and the rest of the try block is skipped.
                if (!PlayGamesManager.getInstance().isSyncing()) {
                    PlayGamesManager.getInstance().startBestScoreSync(
                            KitSelectActivity.this, scoreDb.toJson());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached even for a null result, so the manager is always given the local scores,
        // experience and grade count.
        PlayGamesManager.getInstance().onGameEnded(
                KitSelectActivity.this, scoreDb.toJson(),
                scoreDb.getLastExp(), scoreDb.countGrades());
    }

    @Override
    public void onReset() {
        // Restores the signed-out state of the buttons and wipes every local score before the game
        // list redraws.
        googleLoginButton.setImageDrawable(getDrawable(R.drawable.sc_looper_ic_google));
        googleLoginButton.setVisibility(View.VISIBLE);
        leaderboardButton.setEnabled(false);
        scoreDb.clearAll();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameSections.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onFinish() {

        // Compares the level from the current experience with the stored one. A rise writes a
        // history row from the old to the new level and shows a toast such as Level 3 -> Level 4.
        // A drop writes a history row from 1 to the new level, with no toast. An equal level
        // writes nothing.
        int newLevel = computeLevel();
        int oldLevel = scoreDb.getUserLevel();
        if (newLevel != oldLevel) {
            // Local time in the form yyyyMMdd_HHmmss.
            String timestamp = DateFormat.format("yyyyMMdd_HHmmss",
                    System.currentTimeMillis()).toString();
            if (newLevel > oldLevel) {
                scoreDb.insertHistory("level up", 0, timestamp, new ScoreInfo(), oldLevel,
                        newLevel, 1);
                Toast.makeText(getApplicationContext(),
                        String.format("%s\nLevel %d -> Level %d",
                                getResources().getString(R.string.congratulations),
                                oldLevel, newLevel),
                        Toast.LENGTH_SHORT).show();
            } else {
                scoreDb.insertHistory("level up", 0, timestamp, new ScoreInfo(), 1, newLevel,
                        1);
            }
        }
    }

    /**
     * The level is the number of thresholds, counted from index 1, that the total experience
     * reaches, found by a linear scan. Experience is the stored last value plus the corrected XP.
     * For 120: indexes 1 (0), 2 (50) and 3 (100) are reached and 4 (150) is not, so the loop stops
     * at 4 and 3 is returned. Zero experience returns 1; reaching the last threshold returns the
     * table's last index.
     */
    private int computeLevel() {
        int level = 1;
        long exp = scoreDb.getLastExp() + PlayGamesManager.getInstance().getCorrectedXp(this);
        while (level < levelThresholds.length && levelThresholds[level] <= exp) {
            level++;
        }
        return level - 1;
    }

    @Override
    public void onItemSelected(String itemId, int score) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The first successful connection records the user as logged in, and from then on onCreate
        // and onResume reconnect on every visit.
        if (!PlayGamesManager.getInstance().wasLoggedIn(this)) {
            PlayGamesManager.getInstance().markLoggedIn(this);
        }
        PlayGamesManager.getInstance().setSignedOut(false);
        PlayGamesManager.getInstance().loadSavedData(this);
        PlayGamesManager.getInstance().setPopupView(KitSelectActivity.this,
                findViewById(android.R.id.content));

        googleLoginButton.setVisibility(View.GONE);
        leaderboardButton.setEnabled(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is simply reconnected.
        PlayGamesManager.getInstance().connect(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.d(TAG, "Google Play Service connection failed: " + connectionResult.getErrorMessage());

        // Resolution is tried only during a connection attempt. It uses request code 9001, the
        // code onActivityResult checks for when the result comes back.
        if (PlayGamesManager.getInstance().isConnecting()) {
            boolean result = PlayGamesManager.getInstance().
                    resolveConnectionFailure(KitSelectActivity.this, connectionResult, 9001);
            Log.d(TAG, "resolveConnectionFailure result: " + result);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved state keeps the kit type and game mode, which onCreate prefers over the sheet
        // extras.
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_KIT_TYPE, kitType);
        outState.putBoolean(EXTRA_GAME_MODE, isGameMode);
    }

    //===========================================================================================//
    //==========================================  HELPERS =======================================//
    //===========================================================================================//

    final void launchLooper() {
        if (clickLock.tryLock()) { // prevent double touch
            // The looper screen always gets the sheetTag of this screen's launch intent; kit data
            // goes along only when a kit is chosen.
            Intent intent = new Intent(this, LooperActivity.class);
            intent.putExtra("sheetTag", getIntent().getExtras().getString("sheetTag"));
            if (selectedKitId != -1) {
                boolean fromMtr = isFromMtr();
                if (fromMtr) {
                    intent.putExtra("from", "mtr");
                }
                intent.putExtra("from_kit_select", true);
                loops kitLoops = KitManager.getInstance().getKitLoops(selectedKitId);
                extras kitExtras = KitManager.getInstance().getKitExtras(selectedKitId);
                if (kitLoops != null) {
                    // The kit's loops go into the looper, and its tempo is remembered for the BPM
                    // step below.
                    looper.setLoops(kitLoops);
                    tempo = kitLoops.getTempo();
                }
                ISheet sheet = getCurrentSheet();
                if (sheet != null) {
                    // The sheet remembers the type and mode, so the next visit opens on the same
                    // tab.
                    sheet.setExtra(EXTRA_KIT_TYPE, kitType);
                    sheet.setExtra(EXTRA_GAME_MODE, String.valueOf(isGameMode));
                }
                // Old arrange, preview, pattern and link extras are cleared before the kit's own
                // are written, so none of the cleared keys keeps a previous kit's value.
                clearSheetExtras();
                if (kitExtras != null) {
                    applyKitExtras(kitExtras);
                }
                // Usage logs record game or song mode for advanced kits and pattern mode for
                // standard ones.
                if (kitType.equals(KIT_TYPE_ADVANCED)) {
                    if (isGameMode) {
                        SurveyLogger.insertUsageLog(this, "SCLM", "game mode", -1L);
                    } else {
                        SurveyLogger.insertUsageLog(this, "SCLM", "song mode", -1L);
                    }
                } else {
                    SurveyLogger.insertUsageLog(this, "SCLM", "pattern mode", -1L);
                }
                // A negative tempo means no kit has set one, so the song BPM and the metronome are
                // left as they are.
                if (tempo >= 0) {
                    StudioSettings.getInstance().setBpm(tempo, getSolDoc());
                    looper.getMetronome().setBPM(tempo);
                }
                // Only an advanced game passes the level, the kit name and the tutorial flag, and
                // it saves the level as the last one played.
                if (kitType.equals(KIT_TYPE_ADVANCED)) {
                    if (isGameMode) {
                        if (selectedLevel == 0) {
                            SurveyLogger.insertUsageLog(this, "LGGL", "easy level", -1L);
                        } else if (selectedLevel == 10) {
                            SurveyLogger.insertUsageLog(this, "LGGL", "normal level", -1L);
                        } else if (selectedLevel == 100) {
                            SurveyLogger.insertUsageLog(this, "LGGL", "hard level", -1L);
                        }
                        intent.putExtra(EXTRA_GAME_LEVEL, selectedLevel);
                        intent.putExtra("selected_pack_id", KitManager.getInstance().getKitName(selectedKitId));
                        LooperUtils.saveLastGameLevel(selectedLevel);
                        intent.putExtra(EXTRA_SHOW_TUTORIAL, showTutorial);
                    }
                }
            }
            // This screen finishes after starting the looper screen.
            startMusicianActivity(intent);
            finish();
        }
    }

    /**
     * Sets to null the keys looper_arrange1 to 8, looper_preview, looper_pattern1 to 64 with their
     * looper_original_pattern twins, and looper_link1 to 2.
     */
    private void clearSheetExtras() {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            for (int i = 1; i <= 8; i++) {
                sheet.setExtra("looper_arrange" + i, null);
            }
            sheet.setExtra("looper_preview", null);
            for (int i = 1; i <= 64; i++) {
                sheet.setExtra("looper_pattern" + i, null);
                sheet.setExtra("looper_original_pattern" + i, null);
            }
            for (int i = 1; i <= 2; i++) {
                sheet.setExtra("looper_link" + i, null);
            }
        }
    }

    /**
     * Writes each part of the kit extras under a key numbered by that part's own id: arranges as
     * given, the preview as JSON paths built with the kit path, patterns serialized against the
     * kit path and stored twice as working and original copy, and links by address. Parts that are
     * null are skipped.
     */
    private void applyKitExtras(extras extras) {
        ISheet sheet = getCurrentSheet();
        if (sheet != null) {
            arranges arranges = extras.getArranges();
            if (arranges != null) {
                for (arrange arrange : arranges.getArrangeList()) {
                    sheet.setExtra("looper_arrange" + arrange.getId(), arrange.getArrangeInfo());
                }
            }
            String preview = extras.getPreview();
            String kitPath = KitManager.getInstance().getKitPath(selectedKitId);
            if (preview != null) {
                sheet.setExtra("looper_preview", SettingsCodec.toJsonPaths(kitPath, preview));
            }
            patterns patterns = extras.getPatterns();
            if (patterns != null) {
                for (pattern pattern : patterns.getPatternList()) {
                    String path = PatternCodec.serializePattern(kitPath, pattern);
                    sheet.setExtra("looper_pattern" + pattern.getId(), path);
                    sheet.setExtra("looper_original_pattern" + pattern.getId(), path);
                }
            }
            links links = extras.getLinks();
            if (links != null) {
                for (link link : links.getLinkList()) {
                    sheet.setExtra("looper_link" + link.getId(), link.getLinkAddr());
                }
            }
        }
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // The action bar's up button leaves as Back does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.handleMenuItem(item);
    }

    /**
     * The looper keeps its loops only when the tutorial was requested. While a tutorial runs, Back
     * ends it, clears the chosen kit and stops preview but stays on this screen; otherwise the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (!showTutorial) {
            looper.setLoops(null);
        }
        if (TutorialManager.getInstance().isActive()) {
            selectedKitId = -1;
            showTutorial = false;
            TutorialManager.getInstance().finish(true);
            stopPreview();
        } else {
            super.onBackPressed();
            finish();
        }

    }

    /**
     * Does nothing before the panel is bound. Disabling also clears the highlight of every button;
     * enabling leaves the backgrounds to setSelectedLevel.
     */
    private void setLevelButtonsEnabled(boolean enabled) {
        if (easyBtn != null && normalBtn != null && hardBtn != null) {
            easyBtn.setEnabled(enabled);
            normalBtn.setEnabled(enabled);
            hardBtn.setEnabled(enabled);
            if (!enabled) {
                easyBtn.setBackground(getDrawable(R.color.color_transparent));
                normalBtn.setBackground(getDrawable(R.color.color_transparent));
                hardBtn.setBackground(getDrawable(R.color.color_transparent));
            }
        }
    }

    /**
     * Stores the code and highlights its button; any other code leaves the backgrounds as they
     * are. The grade badge then shows this kit's scoreDb status at this level, or is hidden for a
     * kit that is not installed.
     */
    private void setSelectedLevel(int level) {
        selectedLevel = level;
        switch (level) {
            case 0:
                easyBtn.setBackground(getDrawable(R.drawable.looper_kit_level_select_bg));
                normalBtn.setBackground(getDrawable(R.color.color_transparent));
                hardBtn.setBackground(getDrawable(R.color.color_transparent));
                break;
            case 10:
                easyBtn.setBackground(getDrawable(R.color.color_transparent));
                normalBtn.setBackground(getDrawable(R.drawable.looper_kit_level_select_bg));
                hardBtn.setBackground(getDrawable(R.color.color_transparent));
                break;
            case 100:
                easyBtn.setBackground(getDrawable(R.color.color_transparent));
                normalBtn.setBackground(getDrawable(R.color.color_transparent));
                hardBtn.setBackground(getDrawable(R.drawable.looper_kit_level_select_bg));
                break;
            default:
        }
        if (gradeBadge != null) {
            if (kitInstalled) {
                gradeBadge.setVisibility(View.VISIBLE);
                gradeBadge.updateBadge(1,
                        selectedLevel,
                        scoreDb.getLevelStatus(selectedKitName, selectedLevel));
            } else {
                gradeBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the game tab's panel from a cursor row, or empties it when given null. The cursor must
     * already sit on the kit's row; it is read here but neither moved nor closed.
     */
    final void updateLevelPack(Cursor cursor) {
        if (pager.getCurrentItem() != 0) {
            // don't update if it is not a Game Tab
            return;
        }
        // The empty state resets the kit fields and shows the choose-kit title, a --:-- time,
        // empty stars and disabled buttons, and it clears the leaderboard names.
        if (cursor == null) {
            selectedKitName = null;
            selectedKitPath = null;
            kitInstalled = true;
            easyStars = 0.0f;
            normalStars = 0.0f;
            hardStars = 0.0f;

            if (levelPackIcon != null) {
                levelPackIcon.setImageDrawable(getDrawable(R.drawable.sc_looper_ic_no_pack));
            }
            if (gradeBadge != null) {
                gradeBadge.setVisibility(View.GONE);
            }
            if (emptyTitle != null && titleLayout != null) {
                emptyTitle.setText(getString(R.string.choose_kit));
                emptyTitle.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
            }
            if (composer != null) {
                composer.setText("");
            }
            if (equalizerIcon != null && playIcon != null) {
                equalizerIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
            }
            if (time != null) {
                time.setText("--:--");
            }
            setLevelButtonsEnabled(false);
            resetStars();
            setPlayButtonState(false);

            PlayGamesManager.getInstance().setLevelNames("", "", "");

        } else {
            selectedKitName = cursor.getString(cursor.getColumnIndex("dp_name"));
            String composerName = cursor.getString(cursor.getColumnIndex("composer"));
            String genreName = cursor.getString(cursor.getColumnIndex("genre"));
            selectedKitPath = cursor.getString(cursor.getColumnIndex("kit_path"));
            kitInstalled = true;
            // A kit that is neither installed nor custom takes its name from tentative_name up to
            // the first hyphen, so "Alpha-2" shows as Alpha, and it is marked not installed.
            if (cursor.getInt(cursor.getColumnIndex("installed")) == 0 &&
                    cursor.getInt(cursor.getColumnIndex("is_custom")) != 1) {
                selectedKitName = cursor.getString(cursor.getColumnIndex("tentative_name")).split("-")[0];
                kitInstalled = false;
            }
            easyStars = cursor.getFloat(cursor.getColumnIndex("level_e"));
            normalStars = cursor.getFloat(cursor.getColumnIndex("level_n"));
            hardStars = cursor.getFloat(cursor.getColumnIndex("level_h"));

            if (levelPackIcon != null) {
                iconLoader.bindKitIcon(levelPackIcon, cursor);
                levelPackIcon.setContentDescription(selectedKitName);
            }
            if (emptyTitle != null && titleLayout != null) {
                emptyTitle.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
            }
            if (title != null && genre != null) {
                title.setText(selectedKitName);
                genre.setText(genreName);
            }
            if (composer != null) {
                composer.setText(composerName);
                composer.setVisibility(View.VISIBLE);
            }
            if (equalizerIcon != null && playIcon != null) {
                // The listener reads selectedKitPath when clicked, so it plays whichever kit the
                // panel shows at that moment.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = Config.getExInsLooperPreviewDirectory() + selectedKitPath
                                + "_preview.mp3";
                        playPreviewFile(path, 0, selectedKitPath);
                    }
                });
                updatePreviewIcon();
            }
            durationText = cursor.getString(cursor.getColumnIndex("duration"));
            easyDuration = cursor.getString(cursor.getColumnIndex("duration_e"));
            normalDuration = cursor.getString(cursor.getColumnIndex("duration_n"));

            // The leaderboard names of the three levels come from this row and go to the Play
            // Games manager.
            PlayGamesManager.getInstance().setLevelNames(
                    cursor.getString(cursor.getColumnIndex("leader_boar_e")),
                    cursor.getString(cursor.getColumnIndex("leader_board_n")),
                    cursor.getString(cursor.getColumnIndex("leader_board_h")));

            // The remembered level is applied to the new kit, so its highlight, badge, stars and
            // duration all match it.
            setSelectedLevel(selectedLevel);
            setLevelButtonsEnabled(true);
            updateStars();
            updateDuration();
            setPlayButtonState(true);
        }
    }

    /**
     * Installed kits show the start button, enabled together with the panel; kits that are not
     * installed show the download button instead. Nothing changes before all four views are bound.
     */
    private void setPlayButtonState(boolean enabled) {
        if (levelPackIcon != null && levelPackHighlight != null
                && startBtn != null && downloadBtn != null) {
            if (enabled) {
                levelPackHighlight.setVisibility(View.VISIBLE);
            } else {
                levelPackHighlight.setVisibility(View.GONE);
            }
            levelPackIcon.setEnabled(enabled);
            if (kitInstalled) {
                downloadBtn.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                startBtn.setEnabled(enabled);
            } else {
                downloadBtn.setVisibility(View.VISIBLE);
                startBtn.setVisibility(View.GONE);
            }
        }
    }

    public void showGameModeDialog() {
        GameModeDialog dlg = new GameModeDialog(this, getLayoutInflater());
        dlg.showDialog();
    }

    /**
     * Opens the store page only with a network connection, passing a callback created for this
     * pack name.
     */
    final void openStorePage(String packName) {
        if (hasNetworkConnection()) {
            StoreLauncher.openAppPage(packName, new KitDownloadCallback(packName));
        }
    }

    /**
     * The kit type comes from the current tab: page 1 means standard, any other page advanced; only
     * the game tab (page 0) plays it as a game. The tempo is kept from before when the kit has no
     * loops.
     */
    final void selectKit(int kitId) {
        selectedKitId = kitId;
        loops kitLoops = KitManager.getInstance().getKitLoops(kitId);
        if (pager.getCurrentItem() == 1) {
            kitType = KIT_TYPE_STANDARD;
        } else {
            kitType = KIT_TYPE_ADVANCED;
        }
        isGameMode = pager.getCurrentItem() == 0;
        if (kitLoops != null) {
            tempo = kitLoops.getTempo();
        }
    }

    /**
     * Shows the running equalizer when the panel's kit is the one previewing, otherwise the play
     * icon. The equalizer drawable must be an AnimationDrawable; its start is posted to run after
     * the visibility change.
     */
    final void updatePreviewIcon() {
        final AnimationDrawable animation = (AnimationDrawable) equalizerIcon.getDrawable();
        if (!TextUtils.isEmpty(selectedKitPath) && selectedKitPath.equals(previewKitPath)) {
            playIcon.setVisibility(View.GONE);
            equalizerIcon.setVisibility(View.VISIBLE);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
        } else {
            playIcon.setVisibility(View.VISIBLE);
            equalizerIcon.setVisibility(View.GONE);
            animation.stop();
        }
    }

    /**
     * A row shows the animated equalizer only when it is the preview row, has the preview kit path
     * and either the sample controller or the mp3 player is playing, and row 0 never shows it.
     * Otherwise game and other rows show a play icon except at row 0, and standard and advanced
     * rows show none.
     */
    final void updatePreviewRow(KitViewHolder holder) {
        final AnimationDrawable animation = (AnimationDrawable) holder.equalizerIcon.getDrawable();
        if (holder.rowPosition == previewRow && holder.kitPath.equals(previewKitPath) &&
                (previewController != null && previewController.isPlaying() ||
                (previewPlayer != null && previewPlayer.isPlaying()))) {
            if (holder.rowPosition != 0) {
                holder.playIcon.setVisibility(View.GONE);
                holder.equalizerIcon.setVisibility(View.VISIBLE);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        animation.start();
                    }
                });
            }
        } else {
            if (holder.sectionIndex == KitSelectActivity.SECTION_GAME ||
                    holder.sectionIndex == KitSelectActivity.SECTION_OTHER) {
                if (holder.rowPosition == 0) {
                    holder.playIcon.setVisibility(View.GONE);
                } else {
                    holder.playIcon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
            holder.equalizerIcon.setVisibility(View.GONE);
            animation.stop();

        }
    }

    /**
     * Any audio focus loss stops a playing sample preview before the base class handles it.
     */
    @Override
    protected void onAudioFocusChanged(int focusChange) {
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (previewController != null && previewController.isPlaying()) {
                    previewController.stopSamples(false);
                }
                break;
        }
        super.onAudioFocusChanged(focusChange);
    }

    //===========================================================================================//
    //========================================== PREVIEW ========================================//
    //===========================================================================================//

    final void onKitClicked(final int kitId, KitViewHolder holder) {
        // Any running preview is stopped first. A tap on the chosen kit loads and autoplays its
        // samples when the controller has none loaded, or else plays the loaded ones. A tap on
        // another kit chooses and previews it only if it has loops. In those cases the tapped row
        // becomes the preview row.
        loops kitLoops = KitManager.getInstance().getKitLoops(kitId);
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
        }
        if (previewController != null && previewController.isPlaying()) {
            previewController.stopSamples(false);
        }
        if (selectedKitId == kitId) {
            if (previewController != null && !previewController.isLoaded()) {
                startPreview(kitLoops, true);
            } else {
                togglePlayback();
            }
            previewRow = holder.rowPosition;
            previewKitPath = holder.kitPath;
        } else if (kitLoops != null) {
            selectKit(kitId);
            startPreview(kitLoops, true);
            previewRow = holder.rowPosition;
            previewKitPath = holder.kitPath;
        }
    }

    /**
     * When isPlaybackAllowed is false, a toast says playing is not possible during a call, and
     * nothing plays.
     */
    private void togglePlayback() {
        if (isPlaybackAllowed()) {
            if (previewController != null) {
                previewController.playSamples();
            }
        } else {
            showCallBlockedToast();
        }
    }

    private void showCallBlockedToast() {
        // The toast is made with empty text through the themed context, and the resource text is
        // set afterwards.
        Toast toast = Toast.makeText(themeContext, "", Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.setText(getText(R.string.unable_to_play_during_call));
            toast.show();
        }
    }

    /**
     * Builds one preview entry per sample id and hands them all to the controller. The ids come
     * from the kit extras' samples string, split on underscores with empty pieces skipped, so
     * "2_6_10" gives 2, 6 and 10; the string is also stored in the sheet. Without any ids, loops
     * 1, 5, 9, 13 and 17 are used.
     */
    final void startPreview(loops kitLoops, boolean autoPlay) {
        if (isPlaybackAllowed()) {
            ArrayList<IPreviewListener$PreviewParams> kitPaths = new ArrayList<>();
            ArrayList<Integer> previewSamples = new ArrayList<>();
            extras extras = KitManager.getInstance().getKitExtras(selectedKitId);
            if (extras != null) {
                String samples = extras.getSamples();
                if (samples != null) {
                    ISheet sheet = getCurrentSheet();
                    if (sheet != null) {
                        sheet.setExtra(EXTRA_SAMPLES, samples); // Store selected samples
                    }
                    for (String sample : samples.split("_")) {
                        if (!sample.equals("")) {
                            previewSamples.add(Integer.parseInt(sample));
                        }
                    }
                }
            }
            if (previewSamples.size() == 0) {
                previewSamples.add(1);previewSamples.add(5);previewSamples.add(9);previewSamples.add(13);previewSamples.add(17);
            }
            // Each loop is resolved to a file and kept only when the status is 0. It is stretched
            // from its own tempo to the kit tempo, with a gain derived from its volume setting.
            // When none resolve, the controller is cleared instead of loaded.
            for (Integer sample : previewSamples) {
                loop loop = kitLoops.findLoopById(sample);
                IPreviewListener$PreviewParams kitPath = new IPreviewListener$PreviewParams();
                KitResult kitFile = KitManager.resolveKitFile(loop.getFileName(), loop.getPath());
                if (kitFile.status == 0) {
                    kitPath.inputFile = kitFile.path;
                    kitPath.originalBpm = loop.getTempo();
                    kitPath.desiredBpm = kitLoops.getTempo();
                    kitPath.gain = Volume.getVr(loop.getVolGain());
                    kitPaths.add(kitPath);
                }
            }
            if (previewController != null) {
                if (kitPaths.size() == 0) {
                    previewController.clearSamples();
                } else {
                    previewController.loadSamples(kitPaths, autoPlay);
                }
            }
        } else {
            showCallBlockedToast();
        }
    }

    /**
     * When onPause left a playing controller behind, the first position update afterwards
     * unregisters and drops it; every update refreshes the lists.
     */
    @Override
    public void onPositionChanged(int position) {
        if (pendingListenerRestore) {
            if (previewController != null) {
                previewController.unregisterListener();
                previewController = null;
            }
        }
        refreshAdapters();
    }

    /**
     * Refreshes all three section adapters, then scrolls the current page's list by zero pixels.
     */
    final void refreshAdapters() {
        standardSections.refresh();
        advancedSections.refresh();
        gameSections.refresh();

        KitItemInfo info = pagerAdapter.getPage(pager.getCurrentItem());

        if (info != null && info.itemView != null) {
            RecyclerView recyclerView = (RecyclerView) info.itemView.findViewById(R.id.recylerview);
            if (recyclerView != null) {
                recyclerView.scrollBy(0, 0);
            }
        }
    }

    /**
     * Stops both preview paths and clears the preview row and path, so no row or panel keeps its
     * equalizer. The panel icon is updated only on the game tab and only while its equalizer is
     * visible.
     */
    final void stopPreview() {
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
        }
        if (previewController != null && previewController.isPlaying()) {
            previewController.stopSamples(false);
        }
        previewRow = -1;
        previewKitPath = "";
        if (pager.getCurrentItem() == 0 && equalizerIcon.getVisibility() == View.VISIBLE) {
            updatePreviewIcon();
        }
        refreshAdapters();
    }

    /**
     * Tries the kit's ready-made mp3 first, named by the kit_path column plus _preview.mp3 in the
     * preview directory. If it plays, the kit is only chosen; otherwise the tap falls back to the
     * sample preview of onKitClicked.
     */
    final void onPreviewClicked(final Cursor c, KitViewHolder holder) {
        String path = Config.getExInsLooperPreviewDirectory()
                + c.getString(c.getColumnIndex("kit_path"))
                + "_preview.mp3";
        final int kitId = c.getInt(c.getColumnIndex("_id"));

        if (playPreviewFile(path, holder.rowPosition, holder.kitPath)) {
            selectKit(kitId);
        } else {
            onKitClicked(kitId, holder);
        }
    }

    /**
     * Returns true only when the file exists and prepare and start both succeed; a missing file or
     * an IOException is logged and gives false. Both players are stopped first, and the row and
     * path fields are set only after start, so a failure keeps the previous values.
     */
    private boolean playPreviewFile(String path, int previewRow, String previewKitPath) {
        boolean previewStarted = false; // true once the preview file is playing
        if (FileUtils.fileExist(path)) {
            try {
                if (previewPlayer != null && previewPlayer.isPlaying()) {
                    previewPlayer.stop();
                }
                if (previewController != null && previewController.isPlaying()) {
                    previewController.stopSamples(false);
                }
                // A single player is reused, and reset returns it to the idle state that
                // setDataSource requires.
                if (previewPlayer == null) {
                    previewPlayer = new MediaPlayer();
                } else {
                    previewPlayer.reset();
                }
                previewPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                previewPlayer.setDataSource(path);
                // When the file ends, stopPreview clears the preview row and the icons.
                previewPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPreview();
                    }
                });
                // prepare blocks until the file is ready to play.
                previewPlayer.prepare();
                previewPlayer.start();
                this.previewRow = previewRow;
                this.previewKitPath = previewKitPath;
                if (pager.getCurrentItem() == 0) {
                    updatePreviewIcon();
                }
                previewStarted = true;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "Failed to play looper preview sound - " + path + "\n" + e.getMessage());
            }
        } else {
            Log.e(TAG, "looper preview sound file is not exist - " + path);
        }
        return previewStarted;
    }

    /**
     * A playing controller is stopped and kept for onPositionChanged to release, while an idle one
     * is released at once. A playing mp3 is stopped and its row cleared. Any best score sync in
     * progress is cancelled.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (previewController != null) {
            if (previewController.isPlaying()) {
                previewController.stopSamples(false);
                pendingListenerRestore = true;
            } else {
                previewController.unregisterListener();
                previewController = null;
            }
        }
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
            previewRow = -1;
            previewKitPath = "";
            if (pager.getCurrentItem() == 0) {
                updatePreviewIcon();
            }
        }
        PlayGamesManager.getInstance().cancelBestScoreSync();
    }

    /**
     * A refreshed document stops both previews before the base class handles the refresh.
     */
    @Override
    protected void onSolDocRefreshed(boolean replace) {
        if (previewController != null && previewController.isPlaying()) {
            previewController.stopSamples(false);
        }
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.stop();
            previewRow = -1;
            previewKitPath = "";
            if (pager.getCurrentItem() == 0) {
                updatePreviewIcon();
            }
        }
        super.onSolDocRefreshed(replace);
    }

    /**
     * Frees the icon cache and the media player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iconLoader != null) {
            iconLoader.clearCache();
        }
        if (previewPlayer != null) {
            previewPlayer.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onActivityResult: " + resultCode + " , " + requestCode);

        // 9001 is the request code onConnectionFailed passes. Whatever the result, the connecting
        // flag is cleared; on RESULT_OK sign-in is completed and, once signed in, the signed-in
        // state is shown.
        if (requestCode == 9001) {

            PlayGamesManager.getInstance().setConnecting(false);
            if (resultCode == RESULT_OK) {
                PlayGamesManager.getInstance().signIn(this);
                if (PlayGamesManager.getInstance().isSignedIn(this)) {
                    PlayGamesManager.getInstance().loadSavedData(this);
                    PlayGamesManager.getInstance().setPopupView(KitSelectActivity.this,
                            findViewById(android.R.id.content));
                    googleLoginButton.setVisibility(View.GONE);
                    leaderboardButton.setEnabled(true);
                }
            }
        } else if (resultCode == 10001) {
            PlayGamesManager.getInstance().signOutOrConfirm(this, true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onReceiveContextEvent(String type, MusicianAppContext.Command cmd, Object value, Object extra) {
        // After an external package is installed, the game list jumps to its top and every list is
        // refreshed. The event is passed to the base class whatever the command.
        switch (cmd) {
            case CMD_EXTERNAL_PACKAGE_INSTALLED:
                View view = pagerAdapter.getPage(0).itemView;
                if (view != null) {
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
                    recyclerView.scrollToPosition(0);
                }
                refreshAdapters();
                break;
            default:
                break;
        }

        return super.onReceiveContextEvent(type, cmd, value, extra);
    }
}
