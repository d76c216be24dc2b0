/*
 * Runs a three-step picker that leads into the drawing composer: the user picks a genre cell, then
 * style hashtags, then a recommended pack, and the stage field (0, 1 or 2) records how far they
 * are. Each genre or hashtag change rewrites selectedHashes, calls applyStage to resize the hint
 * text and scroll margin, and calls refreshSelection to reload the matching packs from
 * MusicPackManager into the pack list. Given a pack id, startLoadingSheet builds an arrangement
 * off the UI thread with buildSession and, if it succeeds, launchComposer creates the sheets and
 * starts DrawingComposeActivity. The activity registers as a pack listener in startPackListing and
 * unregisters in onDestroy, while onPause stops previews and cancels a running load.
 */
package com.sec.musicstudio.composer.hashtag;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.NoActionBarActivity;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.DrawingComposeActivity;
import com.sec.musicstudio.composer.arrangement.Arrangement;
import com.sec.musicstudio.composer.arrangement.ArrangementFactory;
import com.sec.musicstudio.composer.model.Effect;
import com.sec.musicstudio.composer.model.InstrumentType2;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.composer.model.Note;
import com.sec.musicstudio.composer.model.PackInfo;
import com.sec.musicstudio.composer.model.PackListener;
import com.sec.musicstudio.composer.model.ScoreHolder;
import com.sec.musicstudio.composer.model.TrackInfo;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.musicstudio.composer.model2.TagRegistry;
import com.sec.musicstudio.composer.util.SequenceUtils;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HashActivity extends NoActionBarActivity implements ScaledWindowHost, PackListener, HashSelectionListener, ItemSelectionListener
{
    static final String TAG = HashActivity.class.getSimpleName();
    /**
     * 0 means choosing a genre, 1 means choosing hashtags, and 2 means a pack can be chosen;
     * onBackPressed and the selection callbacks move between these values.
     */
    private int stage = 0;

    private CustomVerticalScrollView scrollView;

    private ImageView nextIcon;
    private TextView explainText;
    PackAdapter packAdapter;
    RecyclerView packList;
    private AsyncTask loadTask;

    /**
     * Full-screen overlay that is shown only while a pack session is being built, so no other
     * input reaches the screen until loading finishes or is cancelled.
     */
    View dummyView;

    private RelativeLayout hashViewLayout;
    private HashViewLayout hashLayout;

    /**
     * Holds Tag objects in selection order; when a specific genre is chosen, that genre's own tag
     * comes first, followed by the user's hashtags.
     */
    private List selectedHashes = new ArrayList();
    /**
     * Stays null when the adapter is constructed in onCreate, and is filled on the first
     * refreshPacks call.
     */
    private PackInfo[] packs;

    private ArrayList hashSelections = new ArrayList();
    /**
     * GenreItem entries for the side genre list, added in the same order as genreViews so that a
     * cell's colorId is also its position in both lists.
     */
    private ArrayList genreData = new ArrayList();
    private GenreAdapter genreAdapter;
    private RelativeLayout genreListContainer;
    private ListView genreList;

    private Integer[] enabledGenreIds;
    private TypedArray genreIcons;
    private String[] genreNames;
    private int[] genreBgColors;

    Arrangement composition;

    private GenreObject selectedGenre;
    /**
     * Maps each genre display name to its tag id; "ALL" maps to 0, which the selection code treats
     * as having no genre tag. Every name in the composer_genre_array resource must be a key here,
     * or the unboxing in setupGenreCells throws.
     */
    private final HashMap genreIdMap = new HashMap() {
        {
            put("House", 105);
            put("Pop", 102);
            put("TRAP", 106);
            put("KPOP", 107);
            put("Hip-Hop", 101);
            put("Rock", 103);
            put("R&B", 108);
            put("EDM", 104);
            put("ETC", 109);
            put("ALL", 0);
        }
    };

    private ArrayList genreViews = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setSessionCode("003");

        setContentView(R.layout.hash_main);

        scrollView = (CustomVerticalScrollView) findViewById(R.id.hsv);
        hashLayout = (HashViewLayout) scrollView.findViewById(R.id.base_layout);
        hashLayout.setSelectionListener(this);
        // The packs are read again from their install folders, bundle files and the store listing.
        MusicPackManager.getInstance().initialize();
        // Never lower than 18, so the hashtag area keeps a minimum height even when few packs are
        // installed.
        int limit = 18;
        if(MusicPackManager.getInstance().getInstalledCount() > limit)
        {
            limit = MusicPackManager.getInstance().getInstalledCount();
        }

        // The height is 2*(limit/7) margin units, using integer division. With 18 or 20 packs,
        // 18/7 = 2, so the height is 4 units; with 21 packs it grows to 6 units.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (2*(limit / 7))*getResources().getDimensionPixelSize(R.dimen.hash_margin_r));
        hashLayout.setLayoutParams(params);

        hashViewLayout = (RelativeLayout) findViewById(R.id.hash_view_layout);
        explainText = (TextView) findViewById(R.id.explain_text);

        dummyView = findViewById(R.id.dummy_view);
        // Swallows all touches while it is shown during pack loading
        dummyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        packList = (RecyclerView) findViewById(R.id.pack_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        packList.setLayoutManager(mLayoutManager);
        packAdapter = new PackAdapter(this, packs);
        packList.setAdapter(packAdapter);

        genreListContainer = (RelativeLayout) findViewById(R.id.genre_list_container);
        genreList = (ListView) findViewById(R.id.genre_list);
        nextIcon = (ImageView)findViewById(R.id.next_icon);
        nextIcon.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_next));

        genreAdapter = new GenreAdapter(this, genreData);
        genreList.setAdapter(genreAdapter);
        genreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The previously highlighted genre is hidden before the tapped one is shown; both
                // calls also clear selectedHashes.
                selectGenreDisplay(genreAdapter.getSelectedPosition(), false);
                selectGenreDisplay(position, true);
            }
        });
        Bundle extras = getIntent().getExtras();
        String genre = "";
        if(extras != null)
            genre = extras.getString("genre", "");

        // Runs before setupGenreCells, so the pack list and listener exist before a preselected
        // genre can fire onGenreSelected.
        startPackListing();

        setupGenreCells(genre);

        SurveyLogger.insertUsageLog(this, "SCSC", null, -1L);
    }

    public void startPackListing()
    {
        MusicPackManager.getInstance().addListener(this);
        applyStage(this.stage);

        refreshPacks();
    }

    @Override
    public void onBackPressed()
    {
        // Back steps out one level at a time. From the expanded hashtag view it returns to stage
        // 1, otherwise it collapses to the genre stage, and only at stage 0 does it leave the
        // activity.
        if(stage != 0)
        {
            if(hashLayout.isExpanded())
            {
                this.stage = 1;
                applyStage(this.stage);
            }
            else
            {
                this.stage = 0;
                hashLayout.collapse();
                packAdapter.clearSelection();
            }
        }
        else
        {
            // Stops any pack preview before the activity finishes, so audio does not keep playing.
            pausePreview();
            super.onBackPressed();
        }
    }

    public void applyStage(int stage)
    {
        // Stage values other than 0, 1 or 2 leave the margin at 0, which collapses the hint text
        // and removes the scroll view's bottom margin.
        int margin = 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)scrollView.getLayoutParams();
        switch(stage)
        {
            case 0:
                margin = getResources().getDimensionPixelSize(R.dimen.smart_composer_bottom_view_choose_h);
                explainText.setText(R.string.choose_genre);
                nextIcon.setVisibility(View.GONE);
                break;
            case 1:
                margin = getResources().getDimensionPixelSize(R.dimen.smart_composer_bottom_view_h);
                explainText.setText(R.string.select_the_style);
                nextIcon.setVisibility(View.GONE);
                break;
            case 2:
                margin = getResources().getDimensionPixelSize(R.dimen.smart_composer_bottom_view_h);
                explainText.setText(R.string.select_the_recommended_pack);
                nextIcon.setVisibility(View.VISIBLE);
                break;
        }
        // The hint text's height and the scroll view's bottom margin share one value, so the
        // scroll content ends exactly where the text begins.
        explainText.getLayoutParams().height = margin;

        lp.setMargins(0,0, 0, margin);
        scrollView.setLayoutParams(lp);
    }

    @Override
    public void onGenreSelected(GenreObject genreObject) {
        if(genreObject.getSelected())
        {
            stage = 1; // go to Second Stage, select hash tag of corresponding genre
            // Picking a genre resets every earlier hashtag choice, so the packs shown always match
            // only the new genre.
            hashSelections.clear();
            selectedGenre = genreObject;
            selectedHashes.clear();
            Tag t = TagRegistry.findById(genreObject.getGenreId());
            // The "ALL" genre (id 0) adds no tag, so its pack search starts out unfiltered.
            if(t != null && selectedGenre.getGenreId() != 0)
                selectedHashes.add(t);
            genreListContainer.setVisibility(View.VISIBLE);
            // colorId is the cell's index from setupGenreCells, so it can also serve as the list
            // position for highlighting and scrolling.
            genreAdapter.setSelectedPosition(genreObject.getColorId());
            genreList.smoothScrollToPosition(genreObject.getColorId());
            hashViewLayout.setBackgroundColor(Color.parseColor("#13202f"));
        }
        else
        {
            stage = 0;
            hashViewLayout.setBackgroundColor(Color.parseColor("#162637"));
            genreListContainer.setVisibility(View.GONE);
            stage = 0; // Go back to first stage, select genre
            selectedHashes.clear();
            explainText.setVisibility(View.VISIBLE);
            packAdapter.clearSelection();
        }

        applyStage(stage);
        refreshSelection(); //Populate pack to pack list
    }

    @Override
    public void onHashSelected(HashObject hashObject) {
        if(hashObject.isSelected())
        {
            // selectedGenre is dereferenced just below, so this callback relies on a genre having
            // been chosen first through onGenreSelected.
            selectedHashes.add(TagRegistry.findById(hashObject.gethashId()));
            scrollView.centerOnSelection(); // move selection to center
        }
        else
            selectedHashes.remove(TagRegistry.findById(hashObject.gethashId()));
        // While selectedGenre.getGenreId() is nonzero, two tags reach stage 2. Otherwise three are
        // needed. Deselecting drops back to stage 1.
        if(selectedGenre.getGenreId() != 0 && selectedHashes.size() > 1)
            stage = 2;
        else if(selectedHashes.size() > 2)
            stage = 2;
        else
            stage = 1;

        applyStage(stage);
        refreshSelection(); //Populate pack to pack list
    }

    private void refreshPacks()
    {
        // At onCreate time selectedHashes is empty, so this loads packs with an empty id array and
        // passes 0 as the second setPacks argument.
        packs = getSelectedPacks();
        packAdapter.setPacks(packs, 0);
    }


    private void launchComposer(ISolDoc solDoc, Activity activity, int instrumentIndex) {
        TrackInfo settings = composition.getSettings();
        boolean isAnalog = settings.getType() == InstrumentType2.Analog;
        // The channel type is -1 for the Analog instrument type and 1 for all other types;
        // packageName below follows the same choice.
        int channelType = isAnalog ? -1 : 1;
        String packageName = isAnalog ? "AnalogSyntheszier" : "Keyboard";
        ISheet sheet = solDoc.createSheet(ISheet.MODE_MIDI);
        IMidiSheet midiSheet = (IMidiSheet) sheet;
        // instrumentIndex picks one note entry from the arrangement's settings, and
        // startLoadingSheet always passes 0.
        Note note = (Note) settings.getNotes().get(instrumentIndex);
        midiSheet.addChannel(channelType,
                note.getName(), note.getAttributes(), null, note.getStart(), note.getEnd(), 0);
        sheet.connect();

        if (settings.getName() != null) {
            sheet.setCustomName(settings.getName());
        }

        for (Effect e : settings.getEffects()) {
            switch (e.getType()) {
                case sustain:
                    IChannel channel = midiSheet.getChannels()[0];
                    // 127 is the highest MIDI controller value, so sustain is fully on; the
                    // "Sus_On" extra records that on the sheet.
                    channel.sendControllChange(IChannel.TYPE_CC_SUSTAIN, 127, IChannel.PLAY_OPTION.NORMAL);
                    midiSheet.setExtra("Sus_On", "true");
                    break;
                case eqH:
                    ITrack track = midiSheet.getTrack();
                    if (track != null) {
                        // The effect value is scaled by 5.25 around 64 and truncated by the cast.
                        // For example, a value of 2 gives 64 + 10.5 = 74.5, which is sent as 74.
                        track.sendControlValue(IChannel.TYPE_CC_EQ3, (int) (64 + e.getValue() * 5.25));
                        track.setEqEnabled(true);
                    }
                    break;
                case eqM:
                    track = midiSheet.getTrack();
                    if (track != null) {
                        track.sendControlValue(IChannel.TYPE_CC_EQ2, (int) (64 + e.getValue() * 5.25));
                        track.setEqEnabled(true);
                    }
                    break;
                case eqL:
                    track = midiSheet.getTrack();
                    if (track != null) {
                        track.sendControlValue(IChannel.TYPE_CC_EQ1, (int) (64 + e.getValue() * 5.25));
                        track.setEqEnabled(true);
                    }
                default:
                    break;
            }
        }


        // The uptime in milliseconds gives the new sheet a tag; the control and event sheets below
        // reuse it with "CTRL" and "EVENT" prefixes, which links the three sheets.
        String sheetTag = Long.toString(SystemClock.uptimeMillis());
        sheet.setTag(sheetTag);

        sheet.setExtra("PackageName", packageName);

        // The control sheet is bound to the main sheet's track, and the event sheet is then
        // attached to the control sheet's first channel, so this order must be kept.
        IMidiSheet midiSheet1 = (IMidiSheet) solDoc.createSheet(ISheet.MODE_MIDI);
        ITrack control_track = sheet.getTrack();
        midiSheet1.addControlChannel(control_track);
        midiSheet1.setTag("CTRL" + sheetTag);

        IEventSheet sheet1 = (IEventSheet) solDoc.createSheet(ISheet.MODE_EVENT);
        sheet1.setTag("EVENT" + sheetTag);
        IChannel channel2 = midiSheet1.getChannels()[0];
        sheet1.setChannel(channel2);

        applyTrackSettings(sheet.getTrack(), settings);

        Intent intent = new Intent(activity, DrawingComposeActivity.class);
        intent.putExtra("sheetTag", sheetTag);
        // bgcolor carries the genre cell index, or 0 when no genre is set, matching the second
        // argument that refreshSelection passes to setPacks.
        if(selectedGenre != null)
            intent.putExtra("bgcolor", selectedGenre.getColorId());
        else
            intent.putExtra("bgcolor", 0);
        intent.putExtra("from", "launcher");

        if (ComposerManager.getInstance().getSelection() != null) {
            intent.putExtra("packname", ComposerManager.getInstance().getSelection().getPackageName());
        }
        // The composer starts only when the given activity is a MusicianBaseActivity; otherwise
        // the sheets are created but no screen opens.
        if (activity instanceof MusicianBaseActivity) {
            ((MusicianBaseActivity) activity).startMusicianActivity(intent);
            SequenceUtils.moveSheetTo2(solDoc, sheetTag, 0);
        }

    }

    private void applyTrackSettings(ITrack track, TrackInfo trackSettings) {
        // Does nothing if either argument is null. Volume and pan are truncated to int before they
        // are sent as controller values.
        if (track != null && trackSettings != null) {
            track.setMute(trackSettings.isMuted());
            track.setSolo(trackSettings.isSoloed());
            track.sendControlValue(IChannel.TYPE_CC_VOLUME, (int) trackSettings.getVolume());
            track.sendControlValue(IChannel.TYPE_CC_BALANCE, (int) trackSettings.getPan());
        }
    }
    private void openComposer(int instrumentIndex) {
        ISolDoc solDoc = getSolDoc();
        launchComposer(solDoc, this, instrumentIndex);
    }

    public void startLoadingSheet(final int packId)
    {
        // The overlay goes up before the task starts, and both finishLoad and onCancelled hide it
        // again.
        dummyView.setVisibility(View.VISIBLE);
        final ISolDoc solDoc = getSolDoc();

        loadTask = new AsyncTask<Void, Void, Boolean>()
        {
            @Override
            protected Boolean doInBackground(Void ... voidParam)
            {
                // Showing the detail view touches views, so it is posted to the UI thread from the
                // background thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        packAdapter.showDetail();
                    }
                });

                // buildSession runs on the worker thread and leaves composition null on failure,
                // which becomes the false result.
                HashActivity.this.buildSession(solDoc, packId);
                return HashActivity.this.composition != null;
            }

            @Override
            protected void onPostExecute(Boolean result)
            {
                finishLoad(result);
            }

            protected void finishLoad(Boolean result)
            {
                super.onPostExecute(result);
                packAdapter.hideDetail();
                // On failure only the overlay and detail view are hidden, so the user stays on the
                // pack list.
                if(result)
                {
                    HashActivity.this.openComposer(0);
                    Log.d(TAG, "Finish Asynctask in Smart Composer");
                }
                dummyView.setVisibility(View.GONE);
            }

            @Override
            protected void onCancelled()
            {
                // Runs in place of onPostExecute after onPause cancels the task, so this path must
                // undo the same UI changes as finishLoad.
                super.onCancelled();
                packAdapter.hideDetail();
                dummyView.setVisibility(View.GONE);
            }
        };

        loadTask.execute(new Void[0]);

    }

    private void buildSession(ISolDoc sol_doc, int packId)
    {
        // The shared composer state is reset before a new preset is loaded, so a failed build does
        // not leave the previous pack's selection and track list in place.
        ComposerManager.reset();
        Preset p = MusicPackManager.getInstance().findPackById(packId);
        ArrangementFactory af = new ArrangementFactory();
        ScoreHolder sc_holder = new ScoreHolder(p);
        // The model-package PackAdapter wraps the score holder, and the selected tags become a Tag
        // array in selection order.
        composition = af.create(new com.sec.musicstudio.composer.model.PackAdapter(sc_holder), sol_doc, (Tag[]) selectedHashes.toArray(new Tag[selectedHashes.size()]));
        if (composition != null)
        {
            ComposerManager.getInstance().setTrackList(composition);
            ComposerManager.getInstance().setSelection(p);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ISolDoc solDoc = getSolDoc();
        // A document left dirty, for example after returning from the composer, is cleared, so
        // each session starts from an empty document.
        if (solDoc.isObjectDirty()) {
            solDoc.clear();
        }
        // Paired with removeListener in onPause, so the adapter reports back only while the
        // activity is in the foreground.
        packAdapter.setListener(this);
    }

    @Override
    protected void onDestroy()
    {
        MusicPackManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected int getActivityMode()
    {
        return 1;
    }

    @Override
    protected void onPause()
    {
        pausePreview();

        packAdapter.removeListener();

        // Only a task that is still running is cancelled; cancel(true) also interrupts the worker
        // thread.
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
            loadTask.cancel(true);

        Log.d(TAG, "onPause in Smart Composer");
        super.onPause();
    }

    private void pausePreview()
    {
        if (packAdapter.isPlaying())
        {
            packAdapter.stopPlayback();
            // Redraws the rows so the play state shown in the list matches the stopped playback.
            packAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isMenuKeyEnabled()
    {
        // Opening the menu also stops any preview that is playing.
        pausePreview();
        return super.isMenuKeyEnabled();
    }

    @Override
    public void refresh()
    {
        // Runs when the pack set changes; the cached rows are dropped so that the rebuilt list
        // reflects the new packs.
        packAdapter.clearCache();
        refreshSelection();
    }

    private PackInfo[] getSelectedPacks()
    {
        // One slot per selected tag, in order. A null tag leaves its slot at the default 0, and an
        // empty selection passes an empty array.
        int[] indices = new int[selectedHashes.size()];
        for (int i = 0; i < indices.length; i++) {
            Tag hashTag = (Tag) selectedHashes.get(i);
            if (hashTag != null) {
                indices[i] = hashTag.id;
            }
        }
        return MusicPackManager.getInstance().loadPackInfos(indices);
    }

    private void refreshSelection()
    {
        packs = getSelectedPacks();
        // The genre cell index picks the list's color scheme; with no genre yet, 0 is used.
        if(selectedGenre != null)
            packAdapter.setPacks(packs, selectedGenre.getColorId());
        else
            packAdapter.setPacks(packs, 0);
        packAdapter.notifyDataSetChanged();
    }

    public void selectGenreDisplay(int index, boolean showing)
    {
        selectedHashes.clear();
        hashLayout.selectGenreDisplay(index, showing);
    }

    private void setupGenreCells(String genre) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // An empty id array is passed; the returned ids mark which genres have packs and decide
        // below which cells are enabled.
        enabledGenreIds = MusicPackManager.getInstance().getAvailablePacks(new int[0]);
        genreBgColors = getResources().getIntArray(R.array.composer_genre_bg_array);
        genreIcons = getResources().obtainTypedArray(R.array.composer_genre_icon_array);
        genreNames = getResources().getStringArray(R.array.composer_genre_array);

        int index=-1;
        // Fixed at 10 cells, the same number as the genreIdMap entries, so the three resource
        // arrays must each have at least 10 items.
        for (int i = 0; i < 10; i++) {
            final GenreObject bindTmp = (GenreObject) inflater.inflate(R.layout.genre_cell, null);

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(genreBgColors[i]);
            gd.setSize(getResources().getDimensionPixelSize(R.dimen.genre_cell_size), getResources().getDimensionPixelSize(R.dimen.genre_cell_size));
            GenreItem smallItem = new GenreItem();
            smallItem.setBackground(gd);
            smallItem.setName(genreNames[i]);
            smallItem.setColorId(i);
            smallItem.setGenreId((int)genreIdMap.get(genreNames[i]));
            smallItem.setImage(genreIcons.getDrawable(i));

            bindTmp.setBackground(gd);
            bindTmp.setContent(genreIcons.getDrawable(i), genreNames[i]);
            bindTmp.setGenreId((Integer)genreIdMap.get(genreNames[i]));
            bindTmp.setColorId(i);
            bindTmp.setSelected(false);
            // The genre passed by the caller is matched case-insensitively, and "rnb" is accepted
            // as an alias for "R&B". The last match wins, and if nothing matches the index stays
            // -1.
            if(genreNames[i].toLowerCase().equals(genre.toLowerCase())
                    || (genreNames[i].toLowerCase().equals("r&b") && genre.toLowerCase().equals("rnb")))
            {
                index = i;
            }


            // A genre is disabled when no available pack has its id, except "ALL", which is always
            // enabled.
            if (!Arrays.asList(enabledGenreIds).contains(genreIdMap.get(genreNames[i]))
                    && !genreNames[i].equals("ALL"))
            {
                smallItem.setSelected(false);
                bindTmp.disable();
            }
            else{
                smallItem.setSelected(true);
                bindTmp.enable();
            }

            bindTmp.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    // Disabled cells ignore taps; an enabled cell toggles its own selected state.
                    if(bindTmp.getIsClickable())
                        bindTmp.setSelected(!bindTmp.getSelected());
                }
            });

            genreData.add(smallItem);
            genreViews.add(bindTmp);
        }

        // The typed array is released once all of its drawables have been read, so it must not be
        // used after this line.
        genreIcons.recycle();
        hashLayout.setGenreView(genreViews);
        if(index != -1)
            hashLayout.setGenreSelect(index);
    }

    @Override
    public void onItemSelected(final int itemPosition)
    {
        // The scroll is posted to the UI thread, so the callback can be made from any thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                packList.scrollToPosition(itemPosition);
            }
        });
    }
}
