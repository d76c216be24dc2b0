/*
 * Connects one sheet's audio chunks to the native driver through a wave client index taken from
 * WaveClientManager; while that index is -1, no commands reach the driver. Imported files are
 * copied into the project workspace, wrapped in a PCMInfo and registered with ADD_WAVE, and the
 * new chunk's length is scaled to the song tempo. Playback and stop go to a lazily built
 * WaveSequencer. Recording either runs a local VoiceRecorder or sends START_REC and STOP_REC to
 * the driver; when it stops, the take becomes a chunk through a RecCommand recorded in
 * HistoryManager. clear releases the client, and reloadHandle takes a new one and registers every
 * wave chunk again.
 */
package com.sec.soloist.doc.cmd;

import android.os.SystemClock;
import android.util.Log;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.MusicInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.WaveClientManager;
import com.sec.soloist.doc.file.wav.WavUtils;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISource;
import com.sec.soloist.doc.iface.IVoiceListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$WaveIn;
import com.sec.soloist.driver.Message$WaveIn$StartRec;
import com.sec.soloist.driver.Message$WaveOut;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand$AddWave;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$WaveIn$Cmd;
import com.sec.soloist.driver.Message$WaveOut$Cmd;
import com.sec.soloist.driver.Message$WaveOut$WaveCommand$Cmd;

public class WaveReceiver extends AbstractReceiver implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = WaveReceiver.class.getSimpleName();

    /**
     * Transient fields are not kept when the receiver is serialized; reloadHandle rebuilds the
     * driver side, and the sequencer is created again when it is first used.
     */
    private transient WaveSequencer mSequencer;
    /**
     * Driver wave client slot; -1 means no slot, and every method that sends to the driver checks
     * for it.
     */
    private transient int mWaveClientIndex = -1;

    private transient String mRecSourceFile;
    /**
     * Selects the recording path in rec: 2 uses a local VoiceRecorder, and any other value records
     * through the driver. Unlike its neighbours it is not transient, so it is serialized.
     */
    private int mRecSource = 1;
    /**
     * Start position given to rec when recording began; it is kept until the stop call, which
     * builds the RecCommand from it.
     */
    private transient long mRecStartPos;
    private transient VoiceRecorder mRecorder;

    public WaveReceiver(MusicInfo musicInfo, ISheet sheet) {
        super(musicInfo, sheet);
        // May return -1, which leaves this receiver with no driver client.
        mWaveClientIndex = WaveClientManager.getInst().assignWaveClient();
    }

    /**
     * Lazy Loading of WaveSequencer
     *
     * @return lazy instance of WaveSequencer
     */
    private WaveSequencer getSequencer() {
        if (mSequencer == null) {
            mSequencer = new WaveSequencer();
        }

        return mSequencer;
    }

    public void setRecSource(int v) {
        mRecSource = v;
    }

    /**
     * Wave 파일을 decode하여 지정된 위치에 저장하는 API
     *
     * @param srcFile  파일 위치
     * @param dstFile  결과 파일이 저장되는 위치
     * @param dataForm dataform
     * @return decording 성공 여부
     */
    public boolean decodingFile(String srcFile, String dstFile, MediaDecorder.DataFormat dataForm) {
        File file = new File(dstFile);
        // Fills dataForm with the source's format. The channel check below reads it before
        // anything is decoded.
        MediaDecorder.getFormatDataOnly(srcFile, dstFile, dataForm);
        if (dataForm.channel > 2 || dataForm.channel == -999) { // more than two channels or unknown format are not supported
            return false;
        }

        // An existing destination counts as already decoded and is reused without checking its
        // contents.
        if (file.exists()) {
            return true;
        }
        boolean superPoweredAvailable = true;
        // srcFile must contain a '.', because lastIndexOf would return -1 and substring would
        // throw. The comparisons below are case-sensitive, so ".WAV" is not treated as ".wav".
        String extension = srcFile.substring(srcFile.lastIndexOf("."), srcFile.length());

        if (extension.equals(".wav")) {
            WavUtils.WaveHeader header = WavUtils.getHeader(srcFile);
            // PCM (audioFormat 1) WAV files with 32-bit samples, or with 8-bit mono samples, skip
            // Superpowered and go straight to MediaDecorder.
            if (header != null && ((header.audioFormat == 1 && header.bitsPerSample == 32) ||
                    (header.audioFormat == 1 && header.bitsPerSample == 8 && header.channel == 1))) {
                Log.d(TAG, "SuperPowered decoding is not available : " + header.toString());
                superPoweredAvailable = false;
            }
        }

        int result = 0;
        // A result of 0 means either that Superpowered failed or that it was skipped (.m4a or the
        // WAV cases above). Both cases fall through to MediaDecorder.
        if (superPoweredAvailable && !extension.equals(".m4a")) {
            result = ISuperpowered.onDecode(srcFile, dstFile);
        }
        if (result == 0) {
            try {
                return MediaDecorder.decode(srcFile, dstFile, dataForm, dataForm.bitPerSample);
            } catch (IllegalStateException e) {
                Log.i(TAG, "decording file failed");
                return false;
            }
        }
        return true;
    }

    /**
     * Sound 파일을 Workspace Directory로 복사하는 API
     *
     * @param sourceFile    소스 파일 위치
     * @param target        결과파일 이름
     * @param forceOverride 기존 파일이 있어도 새 이름으로 다시 복사할지 여부
     * @return 복사된 파일 위치
     */
    private String copyToWorkspace(String sourceFile, String target, boolean forceOverride) {
        // A plain prefix test: any path under the workspace is used in place, with no copy.
        if (sourceFile.startsWith(Config.getProjectWorkspace())) {
            return sourceFile;
        }
        File tempWorkspace = new File(Config.getProjectWorkspace());
        if (!tempWorkspace.exists()) {
            tempWorkspace.mkdirs();
        }
        File srcFile = new File(sourceFile);
        // With no target name, the copy keeps the source file's name.
        if (target == null) {
            target = srcFile.getName();
        }
        File targetFile = new File(Config.getProjectWorkspace(), target);

        if (targetFile.exists() && !forceOverride) {
            return targetFile.getPath();
        }
        // With it, an existing target may be another file's copy that chunks still play, so the
        // copy takes a free name instead: take.pcm, then 1_take.pcm, 2_take.pcm.
        for (int i = 1; targetFile.exists(); i++) {
            targetFile = new File(Config.getProjectWorkspace(), i + "_" + target);
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            targetFile.createNewFile();
            targetFile.setReadable(true, false);
            targetFile.setExecutable(true, false);
            targetFile.setWritable(true, false);

            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(targetFile);

            FileUtils.copyFile(fis, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            targetFile.delete();
            throw new IllegalStateException(e);
        } catch (IOException e) {
            e.printStackTrace();
            targetFile.delete();
            throw new IllegalStateException(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Copy failures remove the partial file and throw, so this path is returned only after a
        // complete copy.
        return targetFile.getPath();
    }

    public IChunk addWave(String filePathName, long orgSourceQuantizeWidth, long orgSourceLength, long startPos, String srcName) {
        Log.i(TAG, "add wave : " + filePathName);
        // forceOverride is true, so a new import never reuses an older copy with the same name.
        String des = copyToWorkspace(filePathName, null, true);
        IPCMInfo source = new PCMInfo(des);

        // Durations are measured at 120 BPM and scaled to the song tempo. At 90 BPM the rate is
        // 0.75, so a 1000-long source becomes 750.
        float timeRate = mMusicInfo.getBPM() / 120.0F;

        long sourceLength = (long) (source.getDuration() * timeRate);
        long fadeOut = 0;
        // The compound assignment converts back to long, which truncates the scaled start
        // position.
        startPos *= timeRate;
        long quantizeWidth = orgSourceQuantizeWidth;

        // round the length up to a multiple of the quantize width
        if (quantizeWidth > 0 && sourceLength % quantizeWidth > 0) {
            // With width 480 and length 750, 750 % 480 = 270, so 210 is added and the length
            // becomes 960.
            fadeOut = (quantizeWidth - sourceLength % quantizeWidth);
        }

        if (fadeOut > 0) {
            sourceLength += fadeOut;
        }

        // A negative orgSourceLength means no cap; otherwise the rounded length is cut back to it.
        if (orgSourceLength >= 0 && sourceLength > orgSourceLength) {
            sourceLength = orgSourceLength;
        }

        // The chunk spans the whole scaled source from offset 0.
        Chunk newChunk = new Chunk(source, 0, sourceLength, startPos, 120);

        if (mWaveClientIndex != -1) {
            Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_OUT)
                    .setWaveOut(Message$WaveOut.newBuilder().setType(Message$WaveOut$Cmd.WAVE_COMMAND)
                            .setWaveCommand(Message$WaveOut$WaveCommand.newBuilder().setIndex(mWaveClientIndex)
                                    .setType(Message$WaveOut$WaveCommand$Cmd.ADD_WAVE)
                                    .setAddWave(Message$WaveOut$WaveCommand$AddWave.newBuilder().setPath(des)))).build();
            // Registers the copied path with this receiver's wave client so the driver can later
            // play it by path.
            SolDriver.getInst().sendCommand(command.toByteArray());
        }

        if (srcName != null) {
            newChunk.setExtra("name", srcName);
        }

        return newChunk;
    }

    /**
     * Places the chunk at position 0 and gives it no "name" extra.
     */
    public IChunk addWave(String filePathName, long orgSourceQuantizeWidth, long orgSourceLength) {
        return addWave(filePathName, orgSourceQuantizeWidth, orgSourceLength, 0, null);
    }

    /**
     * Registers an existing source's path with the driver only. It makes no copy and no chunk.
     */
    public void addWave(IPCMInfo source) {
        String filePathName = source.getPathName();

        if (mWaveClientIndex != -1) {
            Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_OUT)
                    .setWaveOut(Message$WaveOut.newBuilder().setType(Message$WaveOut$Cmd.WAVE_COMMAND)
                            .setWaveCommand(Message$WaveOut$WaveCommand.newBuilder().setIndex(mWaveClientIndex)
                                    .setType(Message$WaveOut$WaveCommand$Cmd.ADD_WAVE)
                                    .setAddWave(Message$WaveOut$WaveCommand$AddWave.newBuilder().setPath(filePathName)))).build();
            SolDriver.getInst().sendCommand(command.toByteArray());
        }
    }

    /*
    * SolDriver에 전송할 Wave파일 및 Chunk 데이터 전송
    * 제어 항목 : Tick변화, 파일 시작 위치, 시간 설정, 그룹설정
    */
    @Override
    public void playChunk(long tick, IChunk chunk, long startPos, long length, long sourceStartPos, long sourceLength, int index) {
        // Only chunk and index are used. The driver message is built from the chunk's own
        // positions, not from the tick and range arguments.
        if (mWaveClientIndex != -1) {
            getSequencer().start(mWaveClientIndex, chunk, index); //wave sequencer를 생성한다.
        }
    }

    @Override
    public void stopChunk(IChunk chunk) {
        if (mWaveClientIndex != -1) {
            // Every stop goes through the lazily created sequencer, even if nothing was started.
            getSequencer().stop(mWaveClientIndex, chunk);
        }
    }

    @Override
    public void changeSourceBPM(ISource source, int bpm) {

    }

    @Override
    public void changeKey(int key) {

    }

    public String[] getWaveFiles() {
        Set<String> files = new HashSet<String>();
        // Assumes every chunk's source is an IPCMInfo. The set removes duplicate paths, and the
        // array comes out in no set order.
        for (IChunk chunk : (List<IChunk>) mChunkList) {
            IPCMInfo source = (IPCMInfo) chunk.getSource();
            if (source.getSourceType() == IPCMInfo.PCM_SOURCE_TYPE_WAVE) {
                files.add(source.getPathName());
            }
        }
        return files.toArray(new String[files.size()]);
    }

    public long[] getFrameGains(IChunk c) {
        return ((IPCMInfo) c.getSource()).getFrameGains();

    }

    /*
    * IChunk에서 WaveSource변경
    * Chunk의 mSource를 새로 만든 WaveInfo로 교체하고 mSourceStartPos를 설정
    */
    public boolean changeWave(IChunk c, String fileName, long orgSourceStartPos) {
        // Replaces the chunk's source and source start in place and always reports success. The
        // new path is not sent to the driver here.
        IPCMInfo newSource = new PCMInfo(fileName);
        ((Chunk) c).mSource = newSource;
        ((Chunk) c).mSourceStartPos = orgSourceStartPos;
        return true;
    }

    /*
    * Wave파일 소스 Recording 기능 전송 (Voice & Sample)
    * 제어항목 : Wave파일에 대한 녹음시 녹음시작 및 끝을 설정, 녹음한 Wave파일에 대해서 History관리
    */
    public void rec(long startPos, boolean start, long orgSourceQuantizeWidth, int vscWidth) {
        if (mRecSource == 2) {
            if (start) {
                // Name of the take, built from the uptime clock and written directly under the
                // workspace path.
                mRecSourceFile = "v" + SystemClock.uptimeMillis();
                mRecStartPos = startPos;

                mRecorder = new VoiceRecorder();
                // If ready fails, the recorder is still stored, so the stop call still turns the
                // file into a chunk.
                if (mRecorder.ready(Config.getProjectWorkspace() + mRecSourceFile)) {
                    mRecorder.start();
                }
            } else {
                // A stop without a matching start does nothing on this path.
                if (mRecorder != null) {
                    mRecorder.stop();
                    mRecorder = null;
                    // -1 disables the length cap, so the take keeps its full quantized length.
                    // RecCommand places it at mRecStartPos.
                    IChunk chunk = addWave(Config.getProjectWorkspace() + mRecSourceFile, orgSourceQuantizeWidth, -1);
                    RecCommand newCommand = new RecCommand(mSheet, this, chunk, mRecStartPos);
                    // The command is added to the history before it runs, so it can be undone like
                    // an edit.
                    HistoryManager.getInstance().add(newCommand);
                    newCommand.execute();
                }
            }
        } else {
            if (start) {
                Log.i(TAG, String.format("Record wave sheet at %d", startPos));
                if (mRecSource == 0) {
                }
                File nativeWorkspace = new File(Config.getProjectNativeWorkspace());
                if (!nativeWorkspace.exists()) {
                    FileUtils.makeDirectories(nativeWorkspace);
                }
                mRecSourceFile = Config.getProjectNativeWorkspace() + "vs" + SystemClock.uptimeMillis();
                mRecStartPos = startPos;
                Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_IN)
                        .setWaveIn(Message$WaveIn.newBuilder().setType(Message$WaveIn$Cmd.START_REC)
                                .setStartRec(Message$WaveIn$StartRec.newBuilder().setFileName(mRecSourceFile)
                                        .setRecStartPos((long) (mRecStartPos * 120.0F / mMusicInfo.getBPM())))).build();
                SolDriver.getInst().sendCommand(command.toByteArray());
            } else {
                Log.i(TAG, "Finish wave recording");
                if (mRecSource == 0) {
                }
                Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_IN)
                        .setWaveIn(Message$WaveIn.newBuilder().setType(Message$WaveIn$Cmd.STOP_REC)).build();
                SolDriver.getInst().sendCommand(command.toByteArray());

                // A take is kept only if the transport has moved past the converted start
                // position. Otherwise there is nothing recorded and no chunk is made.
                if ((long) (mRecStartPos * 120.0F / mMusicInfo.getBPM()) < SolDriver.getInst().getTransportTime()) {
                    if (mRecSourceFile != null) {
                        // vscWidth is passed as the chunk's start position, so addWave scales it
                        // by BPM/120 like any other start.
                        IChunk chunk = addWave(mRecSourceFile, orgSourceQuantizeWidth, -1, vscWidth, null);
                        RecCommand newCommand = new RecCommand(mSheet, this, chunk, mRecStartPos);
                        HistoryManager.getInstance().add(newCommand);
                        newCommand.execute();
                    }
                }
            }
        }
    }

    public void setVoiceListener(IVoiceListener listener) {
        // Has an effect only while a local voice recording is running, between rec start and stop
        // on source 2.
        if (mRecorder != null) {
            mRecorder.setVoiceListener(listener);
        }
    }

    @Override
    public void clear() {
        // Resetting to -1 makes a second clear do nothing and stops later methods from sending
        // with the released index.
        if (mWaveClientIndex != -1) {
            WaveClientManager.getInst().clearWaveClient(mWaveClientIndex);
            mWaveClientIndex = -1;
        }
    }

    public void reloadHandle() {
        // Replaces any previous index without releasing it, so clear should run first if a slot is
        // still held.
        mWaveClientIndex = WaveClientManager.getInst().assignWaveClient();

        if (mWaveClientIndex != -1) {
            MediaDecorder.DataFormat dataForm = new MediaDecorder.DataFormat();
            for (IChunk chunk : (List<IChunk>) mChunkList) {
                IPCMInfo chunkWave = (IPCMInfo) chunk.getSource();
                // Only wave-type sources are registered again. Other source types are skipped.
                switch (chunkWave.getSourceType()) {
                    case IPCMInfo.PCM_SOURCE_TYPE_WAVE:
                        Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.WAVE_OUT)
                                .setWaveOut(Message$WaveOut.newBuilder().setType(Message$WaveOut$Cmd.WAVE_COMMAND)
                                        .setWaveCommand(Message$WaveOut$WaveCommand.newBuilder().setIndex(mWaveClientIndex)
                                                .setType(Message$WaveOut$WaveCommand$Cmd.ADD_WAVE)
                                                .setAddWave(Message$WaveOut$WaveCommand$AddWave.newBuilder().setPath(chunkWave.getPathName())))).build();
                        SolDriver.getInst().sendCommand(command.toByteArray());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public int getClientIdx() {
        // -1 when no driver client is held.
        return mWaveClientIndex;
    }
}
