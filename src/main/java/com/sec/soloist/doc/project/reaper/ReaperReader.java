/*
 * Turns a Reaper project file into an ScModel. read(filePath) has ReaperParser build a node tree
 * and records the file's absolute parent directory. It then creates a new ScModel and a
 * ReaperProject that wraps it, and walks the tree with ReaperProjectVisitor, passing this reader
 * as the callback. Each on* callback writes into the model reached through mProject, so callbacks
 * only work once createScModel has set mProject. The no-argument read is rejected.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ScReader;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.model.ResizeType;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.reaper.visitor.ReaperProjectVisitor;
import com.sec.soloist.doc.project.reaper.visitor.VisitorMapFactory;

import java.io.File;

import com.sec.soloist.doc.project.reaper.visitor.ReaperProjectVisitor$Callback;
public class ReaperReader implements ScReader, ReaperProjectVisitor$Callback {
    private static final String TAG = "sc:j:" + ReaperReader.class.getSimpleName();

    /**
     * Absolute directory of the file being read; it is set before createScModel so the model and
     * the project both receive it, and it keeps its old value if no parent is found.
     */
    private String mProjectDir;
    /**
     * Replaced by each successful read; every callback except onProjectVersion dereferences it, so
     * calling one before any read throws NullPointerException.
     */
    private ReaperProject mProject;

    @Override
    public ScModel read() {
        // There is no source without a path, so this overload always throws.
        throw new UnsupportedOperationException("Reaper format requires a file");
    }

    @Override
    public ScModel read(String filePath) throws ScReaderException {
        Log.d(TAG, "Loading reaper document from a file: " + filePath);

        ReaperParser parser = new ReaperParser();
        ReaperNode rootNode = parser.read(filePath);

        // A null root is treated as a parse failure and reported as ScReaderException rather than
        // returned as an empty model.
        if(rootNode != null) {
            File outputFile = new File(filePath);
            File outputDir = outputFile.getAbsoluteFile().getParentFile();
            // A bare file name resolves against the working directory, so it has a parent
            // directory as well.
            if (outputDir != null) {
                mProjectDir = outputDir.getAbsolutePath();
            }
            return createScModel(rootNode);
        } else {
            Log.d(TAG, "Reaper parser has failed: could not load file: " + filePath);
            throw new ScReaderException("Reaper parser failed");
        }
    }

    @Override
    public void onProjectVersion(String version) {
        Log.i(TAG, "Reading RPP file version: " + version);
    }

    @Override
    public void onMasterBalance(float masterBalance) {
        Log.v(TAG, "onMasterBalance: " + masterBalance);
        mProject.getScModel().masterFader.balance = masterBalance;
    }

    @Override
    public void onMasterVolume(float masterVolume) {
        Log.v(TAG, "onMasterVolume: " + masterVolume);
        mProject.getScModel().masterFader.volume = masterVolume;
    }

    @Override
    public void onMetronomeEnabled(boolean metronomeEnabled) {
        Log.v(TAG, "onMetronomeEnabled: " + metronomeEnabled);
        mProject.getScModel().metronome.isEnabled = metronomeEnabled;
    }

    @Override
    public void onPlayRate(float masterPlayRate) {
        Log.v(TAG, "onPlayRate: " + masterPlayRate);
        mProject.getScModel().masterPlayRate = masterPlayRate;
    }

    @Override
    public void onPlayRatePreservePitch(boolean masterPreservePitch) {
        Log.v(TAG, "onPlayRatePreservePitch: " + masterPreservePitch);
        // Pitch preservation picks the resize mode: true gives TimeStretching, false gives
        // Resamping.
        if (masterPreservePitch) {
            mProject.getScModel().masterAudioResizeType = ResizeType.TimeStretching;
        } else {
            mProject.getScModel().masterAudioResizeType = ResizeType.Resamping;
        }
    }

    @Override
    public void onSampleRate(int sampleRate) {
        Log.v(TAG, "onSampleRate: " + sampleRate);
        mProject.getScModel().sampleRate = sampleRate;
    }

    @Override
    public void onBpm(float bpm) {
        Log.v(TAG, "onBpm: " + bpm);
        mProject.getScModel().metronome.BPM = bpm;
    }

    @Override
    public void onTimeSignature(int timeSignatureNumerator, int timeSignatureDenominator) {
        Log.v(TAG, "onTimeSignature: " + timeSignatureNumerator + "/" + timeSignatureDenominator);
        ScModel scModel = mProject.getScModel();
        scModel.metronome.timeSignatureNumerator = timeSignatureNumerator;
        scModel.metronome.timeSignatureDenominator = timeSignatureDenominator;
    }

    @Override
    public void onTrackNew(TrackModel trackModel) {
        Log.v(TAG, "onTrackNew: " + trackModel);
        // Tracks are appended in the order the visitor reports them, so the model's track order
        // follows the visit order.
        mProject.getScModel().tracks.add(trackModel);
    }

    private ScModel createScModel(ReaperNode rootNode) throws ScReaderException {

        ScModel scModel = new ScModel();
        // Copied into the model before visiting, so callbacks and visitors can already see the
        // project directory.
        scModel.projectDir = mProjectDir;

        VisitorMapFactory visitorMapFactory = new VisitorMapFactory();

        // Initialize an empty Reaper project backed by the new model
        mProject = new ReaperProject(scModel, mProjectDir);

        // Visit the node tree starting from the root node
        ReaperProjectVisitor visitor = new ReaperProjectVisitor(mProject, this, visitorMapFactory);
        // The visitor fills the model through the callbacks above while it walks the tree; the
        // same model object given to ReaperProject is then returned.
        visitor.visit(rootNode);

        return scModel;
    }
}
