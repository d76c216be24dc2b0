/*
 * Packs the settings of one audio effect into two parallel string arrays: command names, and their
 * values as decimal text. A caller gets a builder from one of the static factory methods, changes
 * settings through its chained setters, and calls build(). build() snapshots the builder's current
 * fields into a new EffectorParam in a fixed name order and attaches the builder itself. Each of
 * the sixteen builders returns its own constant from getEffectorId, from 0 to 15. Two builders
 * with the same command names are told apart only by that id.
 */
package com.sec.soloist.doc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EffectorParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Command names; entry i pairs with entry i of mVal, so both arrays always have the same
     * length and order.
     */
    private final String[] mCmd;
    /**
     * Settings rendered as text by String.valueOf or toString, so an int 50 becomes "50" and a
     * float 2.5F becomes "2.5".
     */
    private final String[] mVal;
    /**
     * The builder that produced this instance. It is kept by reference, so serializing this object
     * also serializes the builder, which is why every builder implements Serializable.
     */
    private final EffectorParamBuilder mBuilder;

    /**
     * Common contract for all effect builders. build() turns the current settings into an
     * EffectorParam, and getEffectorId gives a fixed number per builder class that tells effects
     * apart even when their command names match.
     */
    public interface EffectorParamBuilder {
        public EffectorParam build();
        public int getEffectorId();
    }

    /**
     * Each factory call returns a new builder with its own default settings, so builders obtained
     * from separate calls never share state.
     */
    public static NoiseGateBuilder createNoiseGateBuilder() {
        return new NoiseGateBuilder();
    }

    public static CompressorBuilder createCompressorBuilder() {
        return new CompressorBuilder();
    }

    public static DriveBuilder createDriveBuilder() {
        return new DriveBuilder();
    }

    public static EqBuilder createEqBuilder() {
        return new EqBuilder();
    }

    public static CrusherBuilder createCrusherBuilder() {
        return new CrusherBuilder();
    }

    public static StereoImageBuilder createStereoImageBuilder() {
        return new StereoImageBuilder();
    }

    public static ChorusBuilder createChorusBuilder() {
        return new ChorusBuilder();
    }

    public static FlangerBuilder createFlangerBuilder() {
        return new FlangerBuilder();
    }

    public static PhaserBuilder createPhaserBuilder() {
        return new PhaserBuilder();
    }

    public static AutoWahBuilder createAutoWahBuilder() {
        return new AutoWahBuilder();
    }

    public static TremoloBuilder createTremoloBuilder() {
        return new TremoloBuilder();
    }

    public static AutoPanBuilder createAutoPanBuilder() {
        return new AutoPanBuilder();
    }

    public static DelayBuilder createDelayBuilder() {
        return new DelayBuilder();
    }

    public static ReverbBuilder createReverbBuilder() {
        return new ReverbBuilder();
    }

    public static PeakMeterBuilder createPeakMeterBuilder() {
        return new PeakMeterBuilder();
    }

    public static RmsMeterBuilder createRmsMeterBuilder() {
        return new RmsMeterBuilder();
    }

    /**
     * Package-private, so code outside this package can obtain instances only through a builder's
     * build(). The arrays are stored as passed, without copying.
     */
    EffectorParam(String[] cmd, String[] val, EffectorParamBuilder b) {
        mCmd = cmd;
        mVal = val;
        mBuilder = b;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * what every later reader of this instance sees.
     */
    public String[] getCommand() {
        return mCmd;
    }

    public String[] getValue() {
        return mVal;
    }

    /**
     * Later setter calls on the returned builder do not change this instance's arrays, which were
     * filled at build time. Call build() again to get updated values.
     */
    public EffectorParamBuilder getBuilder() {
        return mBuilder;
    }

    /**
     * Default settings are threshold 50, attack 500 and release 2500. The setters store any int
     * without checking its range.
     */
    public static class NoiseGateBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mThreshold = 50;
        private int mAttack = 500;
        private int mRelease = 2500;

        public int getThreshold() {
            return mThreshold;
        }

        public int getAttack() {
            return mAttack;
        }

        public int getRelease() {
            return mRelease;
        }

        public NoiseGateBuilder setThreshold(int n) {
            this.mThreshold = n;
            return this;
        }

        public NoiseGateBuilder setAttack(int n) {
            this.mAttack = n;
            return this;
        }

        public NoiseGateBuilder setRelease(int n) {
            this.mRelease = n;
            return this;
        }

        /**
         * Emits three pairs in the order threshold, attack, release. With the defaults, the values
         * are "50", "500" and "2500".
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"threshold", "attack", "release"};
            final String[] val = {String.valueOf(mThreshold), String.valueOf(mAttack), String.valueOf(mRelease)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 0;
        }

    }

    /**
     * Holds five int settings, all stored unchecked by the setters. The defaults are makeup 250,
     * threshold 50, ratio 6, attack 500 and release 2500.
     */
    public static class CompressorBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mMakeup = 250;
        private int mThreshold = 50;
        private int mRatio = 6;
        private int mAttack = 500;
        private int mRelease = 2500;

        public int getMakeup() {
            return mMakeup;
        }

        public int getThreshold() {
            return mThreshold;
        }


        public int getRatio() {
            return mRatio;
        }

        public int getAttack() {
            return mAttack;
        }

        public int getRelease() {
            return mRelease;
        }

        public CompressorBuilder setMakeup(int n) {
            this.mMakeup = n;
            return this;
        }

        public CompressorBuilder setThreshold(int n) {
            this.mThreshold = n;
            return this;
        }

        public CompressorBuilder setRatio(int n) {
            this.mRatio = n;
            return this;
        }

        public CompressorBuilder setAttack(int n) {
            this.mAttack = n;
            return this;
        }

        public CompressorBuilder setRelease(int n) {
            this.mRelease = n;
            return this;
        }

        /**
         * The order starts with makeup, unlike the noise gate's threshold-first order. A consumer
         * that reads pairs by position must follow this order, not the one used by the other
         * builders.
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"makeup", "threshold", "ratio", "attack", "release"};
            final String[] val = {String.valueOf(mMakeup), String.valueOf(mThreshold), String.valueOf(mRatio), String.valueOf(mAttack), String.valueOf(mRelease)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 1;
        }

    }

    /**
     * Defaults are model 3 and gain, tone and level each 50. The gain value is written through
     * setThreshold, and no method named setGain exists.
     */
    public static class DriveBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mModel = 3;
        private int mGain = 50;
        private int mTone = 50;
        private int mLevel = 50;

        public int getModel() {
            return mModel;
        }

        public int getGain() {
            return mGain;
        }

        public int getTone() {
            return mTone;
        }

        public int getLevel() {
            return mLevel;
        }

        public DriveBuilder setModel(int n) {
            this.mModel = n;
            return this;
        }

        /**
         * Stores n into mGain, so build() emits it under the "gain" command.
         */
        public DriveBuilder setThreshold(int n) {
            this.mGain = n;
            return this;
        }

        public DriveBuilder setTone(int n) {
            this.mTone = n;
            return this;
        }

        public DriveBuilder setLevel(int n) {
            this.mLevel = n;
            return this;
        }

        /**
         * Emits model, gain, tone and level in that order. With the defaults, this gives "3",
         * "50", "50", "50".
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"model", "gain", "tone", "level"};
            final String[] val = {String.valueOf(mModel), String.valueOf(mGain), String.valueOf(mTone), String.valueOf(mLevel)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 2;
        }

    }

    /**
     * Keeps per-band settings in four raw lists that stay index-aligned: entry i of each list
     * describes band i+1. mBandCnt starts at 3 while the lists start empty, so until setBandCnt is
     * called build() emits only the single pair band=3.
     */
    public static class EqBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mBandCnt = 3;
        private List mTypeList = new ArrayList();
        private List mFreqList = new ArrayList();
        private List mGainList = new ArrayList();
        private List mQList = new ArrayList();

        public int getBandCnt() {
            return mBandCnt;
        }

        /**
         * Each list getter returns the live list, so a caller changes one band's setting with
         * set(i, value) on it. Type, frequency and gain entries must be Integer and q entries
         * Float, or build() throws ClassCastException.
         */
        public List getTypeList() {
            return mTypeList;
        }

        public List getFreqList() {
            return mFreqList;
        }

        public List getGainList() {
            return mGainList;
        }

        public List getQList() {
            return mQList;
        }

        /**
         * Discards every per-band value and refills each list with n default entries: type 0,
         * frequency 10999, gain 125 and q 4.925F. A zero or negative n leaves all four lists
         * empty, while mBandCnt still stores n as given.
         */
        public EqBuilder setBandCnt(int n) {
            this.mBandCnt = n;
            mTypeList.clear();
            mFreqList.clear();
            mGainList.clear();
            mQList.clear();
            // Autoboxing turns these literals into Integer objects and 4.925F into a Float, which
            // matches the casts build() applies later.
            for (int i = 0; i < n; i++) {
                mTypeList.add(0);
                mFreqList.add(10999);
                mGainList.add(125);
                mQList.add(4.925F);
            }
            return this;
        }

        /**
         * Emits "band" first, then all type entries, then all freq entries, then all gain entries,
         * then all q entries. With setBandCnt(2), the commands are band, 1.type, 2.type, 1.freq,
         * 2.freq, 1.gain, 2.gain, 1.q, 2.q, and the values are 2, 0, 0, 10999, 10999, 125, 125,
         * 4.925, 4.925.
         */
        @Override
        public EffectorParam build() {
            List cmd = new ArrayList();
            List val = new ArrayList();

            cmd.add("band");
            val.add(String.valueOf(mBandCnt));

            // per-band commands are numbered from 1
            int max = mTypeList.size();
            for (int i = 0; i < max; i++) {
                // Java evaluates i + 1 as integer addition before concatenating, so i = 0 yields
                // "1.type" and not "01.type".
                cmd.add(i + 1 + ".type");
                val.add(((Integer) mTypeList.get(i)).toString());
            }

            max = mFreqList.size();
            for (int i = 0; i < max; i++) {
                cmd.add(i + 1 + ".freq");
                val.add(((Integer) mFreqList.get(i)).toString());
            }

            max = mGainList.size();
            for (int i = 0; i < max; i++) {
                cmd.add(i + 1 + ".gain");
                val.add(((Integer) mGainList.get(i)).toString());
            }

            max = mQList.size();
            for (int i = 0; i < max; i++) {
                cmd.add(i + 1 + ".q");
                // Float.toString renders 4.925F as "4.925". Whole values keep a trailing ".0", so
                // 5F becomes "5.0".
                val.add(((Float) mQList.get(i)).toString());
            }

            // The raw lists need an explicit cast back to String[]. The sized arrays passed to
            // toArray get filled directly, so the two results have equal length as long as every
            // loop added one command and one value per entry.
            return new EffectorParam((String[]) cmd.toArray(new String[cmd.size()]), (String[]) val.toArray(new String[val.size()]), this);
        }

        @Override
        public int getEffectorId() {
            return 3;
        }

    }

    /**
     * Defaults are sample rate 24000, bit depth 16 and tone 50. The setters store values as given.
     */
    public static class CrusherBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mSampleRate = 24000;
        private int mBitDepth = 16;
        private int mTone = 50;

        public int getSampleRate() {
            return mSampleRate;
        }

        public int getBitDepth() {
            return mBitDepth;
        }

        public int getTone() {
            return mTone;
        }

        public CrusherBuilder setSampleRate(int n) {
            this.mSampleRate = n;
            return this;
        }

        public CrusherBuilder setBitDepth(int n) {
            this.mBitDepth = n;
            return this;
        }

        public CrusherBuilder setTone(int n) {
            this.mTone = n;
            return this;
        }

        /**
         * Emits samplerate, bitdepth and tone in that order. With the defaults, the values are
         * "24000", "16", "50".
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"samplerate", "bitdepth", "tone"};
            final String[] val = {String.valueOf(mSampleRate), String.valueOf(mBitDepth), String.valueOf(mTone)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 4;
        }

    }

    /**
     * Holds a single setting, width, with a default of 100, so build() yields arrays of length
     * one.
     */
    public static class StereoImageBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mWidth = 100;

        public int getWidth() {
            return mWidth;
        }

        public StereoImageBuilder setWidth(int n) {
            this.mWidth = n;
            return this;
        }

        @Override
        public EffectorParam build() {
            final String[] cmd = {"width"};
            final String[] val = {String.valueOf(mWidth)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 5;
        }

    }

    /**
     * Rate is the only float setting, with a default of 2.5F. Dry, wet and width are ints with a
     * default of 50.
     */
    public static class ChorusBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mDry = 50;
        private int mWet = 50;
        private float mRate = 2.5F;
        private int mWidth = 50;

        public int getDry() {
            return mDry;
        }

        public int getWet() {
            return mWet;
        }

        public float getRate() {
            return mRate;
        }

        public int getWidth() {
            return mWidth;
        }

        public ChorusBuilder setDry(int n) {
            this.mDry = n;
            return this;
        }

        public ChorusBuilder setWet(int n) {
            this.mWet = n;
            return this;
        }

        public ChorusBuilder setRate(float f) {
            this.mRate = f;
            return this;
        }

        public ChorusBuilder setWidth(int n) {
            this.mWidth = n;
            return this;
        }

        /**
         * String.valueOf on the float rate gives "2.5" for the default. The other three values
         * render as plain integers.
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"dry", "wet", "rate", "width"};
            final String[] val = {String.valueOf(mDry), String.valueOf(mWet), String.valueOf(mRate), String.valueOf(mWidth)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 6;
        }

    }

    /**
     * Holds the same five settings and defaults as PhaserBuilder: dry, wet and width at 50,
     * feedback at 50, and a float rate of 2.5F.
     */
    public static class FlangerBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mDry = 50;
        private int mWet = 50;
        private float mRate = 2.5F;
        private int mWidth = 50;
        private int mFeedback = 50;

        public int getDry() {
            return mDry;
        }

        public int getWet() {
            return mWet;
        }

        public float getRate() {
            return mRate;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getFeedback() {
            return mFeedback;
        }

        public FlangerBuilder setDry(int n) {
            this.mDry = n;
            return this;
        }

        public FlangerBuilder setWet(int n) {
            this.mWet = n;
            return this;
        }

        public FlangerBuilder setRate(float f) {
            this.mRate = f;
            return this;
        }

        public FlangerBuilder setWidth(int n) {
            this.mWidth = n;
            return this;
        }

        public FlangerBuilder setFeedback(int n) {
            this.mFeedback = n;
            return this;
        }

        /**
         * Produces the same command names, in the same order, as PhaserBuilder. Only getEffectorId
         * (7 here, 8 there) tells the two effects apart.
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"dry", "wet", "rate", "width", "feedback"};
            final String[] val = {String.valueOf(mDry), String.valueOf(mWet), String.valueOf(mRate), String.valueOf(mWidth), String.valueOf(mFeedback)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 7;
        }

    }

    /**
     * Identical in fields, defaults and output to FlangerBuilder apart from its effector id.
     */
    public static class PhaserBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mDry = 50;
        private int mWet = 50;
        private float mRate = 2.5F;
        private int mWidth = 50;
        private int mFeedback = 50;

        public int getDry() {
            return mDry;
        }

        public int getWet() {
            return mWet;
        }

        public float getRate() {
            return mRate;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getFeedback() {
            return mFeedback;
        }

        public PhaserBuilder setDry(int n) {
            this.mDry = n;
            return this;
        }

        public PhaserBuilder setWet(int n) {
            this.mWet = n;
            return this;
        }

        public PhaserBuilder setRate(float f) {
            this.mRate = f;
            return this;
        }

        public PhaserBuilder setWidth(int n) {
            this.mWidth = n;
            return this;
        }

        public PhaserBuilder setFeedback(int n) {
            this.mFeedback = n;
            return this;
        }

        @Override
        public EffectorParam build() {
            final String[] cmd = {"dry", "wet", "rate", "width", "feedback"};
            final String[] val = {String.valueOf(mDry), String.valueOf(mWet), String.valueOf(mRate), String.valueOf(mWidth), String.valueOf(mFeedback)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 8;
        }

    }

    /**
     * Defaults are rate 5.0F, width 50 and center 50. The rate default renders as "5.0", because
     * float text keeps the decimal point.
     */
    public static class AutoWahBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private float mRate = 5.0F;
        private int mWidth = 50;
        private int mCenter = 50;

        public float getRate() {
            return mRate;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getCenter() {
            return mCenter;
        }

        public AutoWahBuilder setRate(float f) {
            this.mRate = f;
            return this;
        }

        public AutoWahBuilder setWidth(int n) {
            this.mWidth = n;
            return this;
        }

        public AutoWahBuilder setCenter(int n) {
            this.mCenter = n;
            return this;
        }

        @Override
        public EffectorParam build() {
            // The trailing comma in the value initializer is legal Java and adds no element, so
            // both arrays have three entries.
            final String[] cmd = {"rate", "width", "center"};
            final String[] val = {String.valueOf(mRate), String.valueOf(mWidth), String.valueOf(mCenter),};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 9;
        }

    }

    /**
     * Holds a float rate (default 7.5F) and an int depth (default 50). AutoPanBuilder has the same
     * settings, so the id is what separates them.
     */
    public static class TremoloBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private float mRate = 7.5F;
        private int mDepth = 50;

        public float getRate() {
            return mRate;
        }

        public int getDepth() {
            return mDepth;
        }

        public TremoloBuilder setRate(float f) {
            this.mRate = f;
            return this;
        }

        public TremoloBuilder setDepth(int n) {
            this.mDepth = n;
            return this;
        }

        /**
         * Emits rate then depth. With the defaults, the values are "7.5" and "50".
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"rate", "depth"};
            final String[] val = {String.valueOf(mRate), String.valueOf(mDepth)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 10;
        }

    }

    /**
     * Same fields, defaults and command names as TremoloBuilder. Its effector id is 11 rather than
     * 10.
     */
    public static class AutoPanBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private float mRate = 7.5F;
        private int mDepth = 50;

        public float getRate() {
            return mRate;
        }

        public int getDepth() {
            return mDepth;
        }

        public AutoPanBuilder setRate(float f) {
            this.mRate = f;
            return this;
        }

        public AutoPanBuilder setDepth(int n) {
            this.mDepth = n;
            return this;
        }

        @Override
        public EffectorParam build() {
            final String[] cmd = {"rate", "depth"};
            final String[] val = {String.valueOf(mRate), String.valueOf(mDepth)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 11;
        }

    }

    /**
     * Six int settings: dry and wet at 50, mode 0, time 1000, feedback 50 and tone 50. Every
     * setter stores its value unchecked.
     */
    public static class DelayBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mDry = 50;
        private int mWet = 50;
        private int mMode = 0;
        private int mTime = 1000;
        private int mFeedback = 50;
        private int mTone = 50;

        public int getDry() {
            return mDry;
        }

        public int getWet() {
            return mWet;
        }

        public int getMode() {
            return mMode;
        }

        public int getTime() {
            return mTime;
        }

        public int getFeedback() {
            return mFeedback;
        }

        public int getTone() {
            return mTone;
        }

        public DelayBuilder setDry(int n) {
            this.mDry = n;
            return this;
        }

        public DelayBuilder setWet(int n) {
            this.mWet = n;
            return this;
        }

        public DelayBuilder setMode(int n) {
            this.mMode = n;
            return this;
        }

        public DelayBuilder setTime(int n) {
            this.mTime = n;
            return this;
        }

        public DelayBuilder setFeedback(int n) {
            this.mFeedback = n;
            return this;
        }

        public DelayBuilder setTone(int n) {
            this.mTone = n;
            return this;
        }

        /**
         * Emits six pairs with feedback between time and tone. ReverbBuilder uses this order minus
         * feedback, so a reader that works by position cannot treat the two alike.
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"dry", "wet", "mode", "time", "feedback", "tone"};
            final String[] val = {String.valueOf(mDry), String.valueOf(mWet), String.valueOf(mMode), String.valueOf(mTime), String.valueOf(mFeedback), String.valueOf(mTone)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 12;
        }

    }

    /**
     * Defaults are dry and wet 50, mode 0, time 5000 and tone 50. Unlike DelayBuilder, it has no
     * feedback setting.
     */
    public static class ReverbBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mDry = 50;
        private int mWet = 50;
        private int mMode = 0;
        private int mTime = 5000;
        private int mTone = 50;

        public int getDry() {
            return mDry;
        }

        public int getWet() {
            return mWet;
        }

        public int getMode() {
            return mMode;
        }

        public int getTime() {
            return mTime;
        }

        public int getTone() {
            return mTone;
        }

        public ReverbBuilder setDry(int n) {
            this.mDry = n;
            return this;
        }

        public ReverbBuilder setWet(int n) {
            this.mWet = n;
            return this;
        }

        public ReverbBuilder setMode(int n) {
            this.mMode = n;
            return this;
        }

        public ReverbBuilder setTime(int n) {
            this.mTime = n;
            return this;
        }

        public ReverbBuilder setTone(int n) {
            this.mTone = n;
            return this;
        }

        /**
         * Emits dry, wet, mode, time and tone. With the defaults, this gives "50", "50", "0",
         * "5000", "50".
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"dry", "wet", "mode", "time", "tone"};
            final String[] val = {String.valueOf(mDry), String.valueOf(mWet), String.valueOf(mMode), String.valueOf(mTime), String.valueOf(mTone)};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 13;
        }

    }

    /**
     * Holds a left and a right int, each starting at -50. String.valueOf renders negatives with a
     * leading minus sign, as "-50".
     */
    public static class PeakMeterBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mLeft = -50;
        private int mRight = -50;

        public int getLeft() {
            return mLeft;
        }

        public int getRight() {
            return mRight;
        }

        public PeakMeterBuilder setLeft(int n) {
            this.mLeft = n;
            return this;
        }

        public PeakMeterBuilder setRight(int n) {
            this.mRight = n;
            return this;
        }

        /**
         * Emits left then right. The trailing comma in the value initializer adds no element.
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"left", "right"};
            final String[] val = {String.valueOf(mLeft), String.valueOf(mRight),};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 14;
        }

    }

    /**
     * Same fields, defaults and command names as PeakMeterBuilder. Only its effector id, 15,
     * distinguishes it.
     */
    public static class RmsMeterBuilder implements EffectorParamBuilder, Serializable {

        private static final long serialVersionUID = 1L;
        private int mLeft = -50;
        private int mRight = -50;

        public int getLeft() {
            return mLeft;
        }

        public int getRight() {
            return mRight;
        }

        public RmsMeterBuilder setLeft(int n) {
            this.mLeft = n;
            return this;
        }

        public RmsMeterBuilder setRight(int n) {
            this.mRight = n;
            return this;
        }

        /**
         * Emits left then right, giving "-50" and "-50" when neither setter has been called.
         */
        @Override
        public EffectorParam build() {
            final String[] cmd = {"left", "right"};
            final String[] val = {String.valueOf(mLeft), String.valueOf(mRight),};
            return new EffectorParam(cmd, val, this);
        }

        @Override
        public int getEffectorId() {
            return 15;
        }

    }

}
