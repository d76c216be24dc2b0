// Stand-in for the audio engine behind the Professional Audio framework service: JACK, the
// transport and the app's processing module (libwave.so) that takes the protobuf commands of
// com.sec.soloist.driver. It renders no sound. It keeps the state its answers report (started,
// settings, ports and connections, transport position and time, sounding notes, loaded slots,
// recording, preview) and answers what the client waits on: queries (NCommand), the export, convert,
// preview, looper and sampler slot messages, the client's registration, and the metronome's beats (the record count-in
// counts them). It sends no signal levels or pitch: it renders and hears no sound.
package com.samsung.sprofessionalaudioservice;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;

import com.google.protobuf.InvalidProtocolBufferException;
import com.samsung.apa.ApaServiceStub;
import com.samsung.apa.IApaClient;
import com.sec.soloist.driver.Message$AudioConvert;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$SetTransport;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$SlotCommand;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.driver.Message$NCommand$Metronome;
import com.sec.soloist.driver.Message$NCommand$NotePlayTime;
import com.sec.soloist.driver.Message$NCommand$TransportPos;
import com.sec.soloist.driver.Message$NCommand$TransportTime;
import com.sec.soloist.driver.Message$Preview;
import com.sec.soloist.driver.Message$Request;
import com.sec.soloist.driver.Message$Sampler;
import com.sec.soloist.driver.Message$Sampler$SlotCommand;
import com.sec.soloist.driver.Message$WaveIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApaEngine extends ApaServiceStub {
    /** Event kinds of IApaClient, as the SDK's EventHandler reads them. */
    static final int EVENT_MESSAGE = 0;
    static final int EVENT_DATA = 1122;
    static final int SAMPLE_RATE = 48000;

    private boolean mStarted;
    private int mDefaultLatency;
    private int mUsbControl;
    private final Set<String> mClients = new LinkedHashSet<String>();
    private final Map<Integer, IApaClient> mCallbacks = new HashMap<Integer, IApaClient>();
    private final Set<String> mConnections = new LinkedHashSet<String>();
    private final List<Message$Command> mCommands = new ArrayList<Message$Command>();

    // transport
    private boolean mPlaying;
    private long mTimeBase;
    private long mPlayStartedAt;
    private int mBar;
    private int mBeat;
    private int mTick;
    private double mBeatsPerMinute = 120;
    // the loop the program sends (LoopDuration, in frames), as transport times; none while the end is 0
    private long mLoopStart;
    private long mLoopEnd;

    // sound
    private final Set<String> mSoundingNotes = new LinkedHashSet<String>();
    private final Map<String, String> mSlotFiles = new HashMap<String, String>();
    private final Map<String, String> mRecordings = new HashMap<String, String>();
    private String mWaveInRecording;
    private long mWaveInStartedAt;
    private Message$Preview mPreview;
    private final Handler mMetronomeBeats = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- framework service

    @Override
    public synchronized boolean isConnected() {
        return true;
    }

    @Override
    public synchronized boolean isStarted() {
        return mStarted;
    }

    @Override
    public synchronized void start(int startParams) {
        mStarted = true;
    }

    @Override
    public synchronized void stop(boolean force) {
        mStarted = false;
        mPlaying = false;
        mMetronomeBeats.removeCallbacksAndMessages(null);
    }

    @Override
    public synchronized int isFeatureSupport(int feature) {
        return 2; // RETURN_SUPPORT
    }

    @Override
    public synchronized int newClient(String clientName) {
        return mClients.add(clientName) ? 0 : 1;
    }

    @Override
    public synchronized int setupClient(String clientName, int objectId, IApaClient client) {
        if (!mClients.contains(clientName)) {
            return 1;
        }
        mCallbacks.put(objectId, client);
        return 0;
    }

    @Override
    public synchronized int releaseClient(String clientName) {
        return mClients.contains(clientName) ? 0 : 1;
    }

    @Override
    public synchronized int deleteClient(String clientName) {
        return mClients.remove(clientName) ? 0 : 1;
    }

    @Override
    public synchronized String getJackClientName(String clientName, int objectId) {
        return clientName;
    }

    /**
     * The SDK's JSON control commands: an array whose first entry names the command and whose
     * other entries are its arguments. The answer starts with {"result":1} on success, 0 on failure.
     */
    @Override
    public synchronized String sendControlCommand(String command) {
        try {
            JSONArray in = new JSONArray(command);
            String name = in.getJSONObject(0).getString("command");
            JSONObject args = new JSONObject();
            for (int i = 1; i < in.length(); i++) {
                JSONObject arg = in.getJSONObject(i);
                for (java.util.Iterator<String> it = arg.keys(); it.hasNext(); ) {
                    String key = it.next();
                    args.put(key, arg.get(key));
                }
            }
            JSONArray out = new JSONArray();
            boolean ok = true;
            switch (name) {
                case "getsettings":
                    out.put(new JSONObject().put("defaultlatency", mDefaultLatency));
                    out.put(new JSONObject().put("usbcontrol", mUsbControl));
                    break;
                case "setsettings":
                    mDefaultLatency = args.optInt("defaultlatency", mDefaultLatency);
                    mUsbControl = args.optInt("usbcontrol", mUsbControl);
                    break;
                case "getparameters":
                    ok = mStarted;
                    out.put(new JSONObject().put("latency", "mid"));
                    out.put(new JSONObject().put("samplerate", SAMPLE_RATE));
                    out.put(new JSONObject().put("buffersize", 512));
                    out.put(new JSONObject().put("drivertype", 1));
                    break;
                case "ports":
                    for (String port : getPorts()) {
                        boolean input = port.startsWith("in:") || port.endsWith("_in");
                        out.put(new JSONObject().put(input ? "input" : "output", port)
                                .put("type", port.contains("midi") ? "midi" : "audio"));
                    }
                    break;
                case "connections":
                    for (String connection : mConnections) {
                        String[] pair = connection.split("\n");
                        out.put(new JSONObject().put("input", pair[0]).put("output", pair[1]));
                    }
                    break;
                case "connect":
                    ok = mStarted && mConnections.add(args.getString("input") + "\n" + args.getString("output"));
                    break;
                case "disconnect":
                    ok = mConnections.remove(args.getString("input") + "\n" + args.getString("output"));
                    break;
                case "disconnect_all":
                    mConnections.clear();
                    break;
                case "isaudiousbdeviceattached":
                    ok = false; // no USB audio device
                    break;
                case "sync_start":
                    setPlaying(true);
                    break;
                case "sync_stop":
                    setPlaying(false);
                    break;
                case "sync_set_position":
                    mBar = args.optInt("bar", mBar);
                    mBeat = args.optInt("beat", mBeat);
                    mTick = args.optInt("tick", mTick);
                    restartTime();
                    break;
                case "sync_set_frame":
                    mTimeBase = args.optLong("frame") * 1000 / SAMPLE_RATE;
                    mPlayStartedAt = SystemClock.uptimeMillis();
                    break;
                default:
                    break;
            }
            JSONArray result = new JSONArray().put(new JSONObject().put("result", ok ? 1 : 0));
            for (int i = 0; i < out.length(); i++) {
                result.put(out.get(i));
            }
            return result.toString();
        } catch (JSONException e) {
            return "[{\"result\":0}]";
        }
    }

    private List<String> getPorts() {
        List<String> ports = new ArrayList<String>();
        ports.add("in:capture_1");
        ports.add("in:capture_2");
        ports.add("out:playback_1");
        ports.add("out:playback_2");
        for (String client : mClients) {
            ports.add(client + ":out_1");
            ports.add(client + ":out_2");
            ports.add(client + ":in_1");
            ports.add(client + ":in_2");
            ports.add(client + ":midi_in");
        }
        return ports;
    }

    // ---------------------------------------------------------------- the client's module

    /**
     * A client's command is "clientName!command": the module's own commands (init_client,
     * start_client, activate, ...) or a Base64 protobuf Command.
     */
    @Override
    public int sendCommand(int objectId, String command) {
        String body = command.substring(command.indexOf('!') + 1);
        if (body.startsWith("init_client:") || body.startsWith("start_client") || body.equals("activate")
                || body.equals("deactivate") || body.endsWith("_sync") || body.startsWith("setbypassenabled")) {
            return 0;
        }
        Message$Command cmd;
        try {
            cmd = Message$Command.parseFrom(Base64.decode(body, Base64.NO_WRAP));
        } catch (IllegalArgumentException | InvalidProtocolBufferException e) {
            return 1;
        }
        List<String> answers = handle(cmd);
        IApaClient client;
        synchronized (this) {
            client = mCallbacks.get(objectId);
        }
        if (client != null) {
            for (String answer : answers) {
                try {
                    client.onEvent(EVENT_MESSAGE, 0, objectId, answer);
                } catch (RemoteException e) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public int sendStream(int objectId, String clientName, byte[] stream, int size) {
        return mClients.contains(clientName) ? 0 : 1;
    }

    /**
     * A query is a Base64 protobuf Request; the answer is an NCommand.
     */
    @Override
    public synchronized byte[] request(int objectId, String query) {
        Message$Request request;
        try {
            request = Message$Request.parseFrom(Base64.decode(query, Base64.NO_WRAP));
        } catch (IllegalArgumentException | InvalidProtocolBufferException e) {
            return null;
        }
        switch (request.getType()) {
            case REQ_GET_TRANSPORT_TIME:
                return Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.GET_TRANSPORT_TIME)
                        .setTransportTime(Message$NCommand$TransportTime.newBuilder().setTime(getTransportTime()))
                        .build().toByteArray();
            case REQ_GET_TRANSPORT_POS:
                return Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.GET_TRANSPORT_POS)
                        .setTransportPos(Message$NCommand$TransportPos.newBuilder().setBar(mBar).setBeat(mBeat).setTick(mTick))
                        .build().toByteArray();
            case REQ_PLAY_MIDI_NOTE:
                handleMidi(request.getMidi());
                return Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.PLAY_MIDI_NOTE)
                        // on the transport time's clock, which the client's recording stamps notes against (Channel, MidiReceiver)
                        .setNotePlayTime(Message$NCommand$NotePlayTime.newBuilder().setFrame(getTransportTime()))
                        .build().toByteArray();
            default:
                return Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.ERROR_CODE).setErrorCode(0)
                        .build().toByteArray();
        }
    }

    private synchronized List<String> handle(Message$Command cmd) {
        mCommands.add(cmd);
        List<String> answers = new ArrayList<String>();
        switch (cmd.getType()) {
            case START_TRANSPORT:
                setPlaying(true);
                break;
            case STOP_TRANSPORT:
                setPlaying(false);
                break;
            case COMMON:
                if (cmd.getCommon().getType() == com.sec.soloist.driver.Message$Common$Cmd.LOOP_DURATION) {
                    mLoopStart = cmd.getCommon().getLoopDuration().getStartFrame() * 1000L / SAMPLE_RATE;
                    mLoopEnd = cmd.getCommon().getLoopDuration().getEndFrame() * 1000L / SAMPLE_RATE;
                }
                break;
            case SET_TRANSPORT: {
                Message$Command$SetTransport t = cmd.getSettransport();
                mBar = t.getBar();
                mBeat = t.getBeat();
                mTick = t.getTick();
                if (t.hasBeatsPerMinute()) {
                    mBeatsPerMinute = t.getBeatsPerMinute();
                }
                restartTime();
                break;
            }
            case MIDI:
                handleMidi(cmd.getMidi());
                break;
            case MIXER:
                handleMixer(cmd.getMixer(), answers);
                break;
            case WAVE_IN: {
                Message$WaveIn waveIn = cmd.getWaveIn();
                if (waveIn.getType() == com.sec.soloist.driver.Message$WaveIn$Cmd.START_REC) {
                    mWaveInRecording = waveIn.getStartRec().getFileName();
                    mWaveInStartedAt = getTransportTime();
                } else if (waveIn.getType() == com.sec.soloist.driver.Message$WaveIn$Cmd.STOP_REC) {
                    if (mWaveInRecording != null) {
                        writeRawSilence(mWaveInRecording, getTransportTime() - mWaveInStartedAt);
                    }
                    mWaveInRecording = null;
                }
                break;
            }
            case LOOPER: {
                Message$Looper looper = cmd.getLooper();
                String key = "Looper" + looper.getId();
                if (looper.hasPreview()) {
                    answerPreview(key + "Preview", looper.getType().name(), looper.getPreview(), answers);
                }
                if (looper.hasSlotCommand()) {
                    Message$Looper$SlotCommand slot = looper.getSlotCommand();
                    handleSlot(key + "Slot" + slot.getSlotId(), slot.getCmd().name(),
                            slot.getImportFile().getDstPath(), slot.getStartRecording().getFilePath());
                    answerLooperSlot(key + "Slot" + slot.getSlotId(), slot, answers);
                }
                beatLooper(key + "Metronome", looper);
                break;
            }
            case SAMPLER: {
                Message$Sampler sampler = cmd.getSampler();
                String key = "Sampler" + sampler.getId();
                if (sampler.hasPreview()) {
                    answerPreview(key + "Preview", sampler.getType().name(), sampler.getPreview(), answers);
                }
                if (sampler.hasSlotCmd()) {
                    Message$Sampler$SlotCommand slot = sampler.getSlotCmd();
                    handleSlot(key + "Slot" + slot.getSlotId(), slot.getCmd().name(),
                            slot.hasImportFile() ? slot.getImportFile().getDstPath() : slot.getOpenfile().getFilePath(),
                            slot.getStartRecording().getFilePath());
                    answerSamplerSlot(key + "Slot" + slot.getSlotId(), slot, answers);
                }
                break;
            }
            case AUDIO_CONVERT: {
                Message$AudioConvert convert = cmd.getAudioConvert();
                boolean ok = copy(convert.getParameters().getSrcPath(), convert.getParameters().getDstPath());
                answers.add("audio_converter " + convert.getRequestId() + " progress 100");
                answers.add("audio_converter " + convert.getRequestId() + (ok ? " success" : " error copy_failed"));
                break;
            }
            default:
                break;
        }
        return answers;
    }

    /**
     * A slot of the looper or the sampler: a file loaded into it (imported or opened), or recorded
     * into it from start to stop.
     */
    private void handleSlot(String key, String cmd, String loadedFile, String recordingFile) {
        switch (cmd) {
            case "IMPORT_FILE":
            case "OPEN_FILE":
                mSlotFiles.put(key, loadedFile);
                break;
            case "START_RECORDING":
                mRecordings.put(key, recordingFile);
                break;
            case "STOP_RECORDING":
                String file = mRecordings.remove(key);
                if (file != null) {
                    mSlotFiles.put(key, file);
                    writeSilence(file);
                }
                break;
            default:
                break;
        }
    }

    /**
     * What a sampler slot reports ("<slot> <event> <message> <file> <extra>"): an import copies the
     * file and succeeds (or fails when it is missing); a recording starts at once and succeeds with
     * its file on stop; a crop copies the whole source file (the stand-in cuts nothing) and succeeds; a save
     * copies the slot's file to the destination; a slot's one-shot playback (which sounds nothing here) has
     * stopped as soon as it is played or stopped.
     */
    private void answerSamplerSlot(String key, Message$Sampler$SlotCommand slot, List<String> answers) {
        switch (slot.getCmd()) {
            case IMPORT_FILE:
                answerImport(key, slot.getImportFile().getSrcPath(), slot.getImportFile().getDstPath(), answers);
                break;
            case START_RECORDING:
                answers.add(key + " recording_started - " + slot.getStartRecording().getFilePath() + " -");
                break;
            case STOP_RECORDING:
                answers.add(key + " recording_success - " + mSlotFiles.get(key) + " -");
                break;
            case CROP: {
                boolean ok = copy(slot.getCrop().getSrcFile(), slot.getCrop().getDstFile());
                answers.add(key + (ok ? " crop_success" : " crop_failed") + " - " + slot.getCrop().getDstFile() + " -");
                break;
            }
            case SAVE_AS: {
                boolean ok = copy(slot.getSaveAs().getSrc(), slot.getSaveAs().getDst());
                answers.add(key + (ok ? " save_success" : " save_failed") + " - " + slot.getSaveAs().getDst() + " -");
                break;
            }
            case PLAY_SLOT_PREVIEW:
            case STOP_SLOT_PREVIEW:
                answers.add(key + " slot_preview_stopped");
                break;
            default:
                break;
        }
    }

    /** An import copies the file and succeeds, or fails when it is missing. */
    private void answerImport(String key, String src, String dst, List<String> answers) {
        boolean ok = copy(src, dst);
        answers.add(key + (ok ? " import_success" : " import_error") + " - " + dst + " -");
    }

    /**
     * What a looper slot reports ("<slot> <event> <message> <file> <extra>", or "<slot> <event>" for
     * playback): an import or a stretch to another tempo copies the file and succeeds (or fails when
     * it is missing), loading into
     * and unloading from memory name the slot's file, play and stop take effect at once, a
     * recording starts at once and succeeds with its file (silent: the stand-in hears nothing) on stop, a save copies the
     * slot's file to the destination.
     */
    private void answerLooperSlot(String key, Message$Looper$SlotCommand slot, List<String> answers) {
        switch (slot.getCmd()) {
            case IMPORT_FILE:
                answerImport(key, slot.getImportFile().getSrcPath(), slot.getImportFile().getDstPath(), answers);
                break;
            case STRETCH: {
                String dst = slot.getStretchParams().getDstFile();
                boolean ok = copy(slot.getStretchParams().getSrcFile(), dst);
                if (ok) {
                    mSlotFiles.put(key, dst);
                }
                answers.add(key + (ok ? " stretch_success" : " stretch_error") + " - " + dst + " -");
                break;
            }
            case LOAD_TO_MEM:
                answers.add(key + " loaded_to_mem - " + mSlotFiles.get(key) + " -");
                break;
            case UNLOAD_FROM_MEM:
                answers.add(key + " unloaded_from_mem - " + mSlotFiles.get(key) + " -");
                break;
            case PLAY:
            case RETRIGGER:
                answers.add(key + " set_playing");
                break;
            case STOP:
                answers.add(key + (slot.getStopParams().getPause() ? " set_paused" : " set_stopped"));
                break;
            case START_RECORDING:
                answers.add(key + " recording_started - " + slot.getStartRecording().getFilePath() + " -");
                break;
            case STOP_RECORDING:
                answers.add(key + " recording_success - " + mSlotFiles.get(key) + " -");
                break;
            case SAVE_AS: {
                String dst = slot.getSaveAs().getDst();
                boolean ok = copy(slot.getSaveAs().getSrc(), dst);
                answers.add(key + (ok ? " save_success" : " save_failed") + " - " + dst + " -");
                break;
            }
            default:
                break;
        }
    }

    private final Handler mLooperBeats = new Handler(Looper.getMainLooper());
    private final Set<Integer> mPlayingLoopSlots = new LinkedHashSet<Integer>();
    private int mLooperBpm = 120;
    private boolean mLooperMetronomeReset;

    /**
     * The looper's metronome: from the first slot played until the last one stops, its beat index
     * (0 to 3) each beat at the looper's tempo, as "Looper<id>Metronome metro_on_beat_idx <index>".
     * A reset of the metronome (RESET_METRONOME) restarts it at beat 0 and keeps it beating from then
     * on, slots playing or not (the game's song counts its beats from it).
     */
    private void beatLooper(final String key, Message$Looper looper) {
        if (looper.getType() == com.sec.soloist.driver.Message$Looper$Cmd.SET_BPM) {
            mLooperBpm = looper.getBpm();
        }
        boolean running = mLooperMetronomeReset || !mPlayingLoopSlots.isEmpty();
        if (looper.getType() == com.sec.soloist.driver.Message$Looper$Cmd.RESET_METRONOME) {
            mLooperMetronomeReset = true;
            mLooperBeats.removeCallbacksAndMessages(null);
            running = false;
        }
        if (looper.hasSlotCommand()) {
            switch (looper.getSlotCommand().getCmd()) {
                case PLAY:
                case RETRIGGER:
                    mPlayingLoopSlots.add(looper.getSlotCommand().getSlotId());
                    break;
                case STOP:
                    mPlayingLoopSlots.remove(looper.getSlotCommand().getSlotId());
                    break;
                default:
                    break;
            }
        }
        if (mPlayingLoopSlots.isEmpty() && !mLooperMetronomeReset) {
            mLooperBeats.removeCallbacksAndMessages(null);
        } else if (!running) {
            mLooperBeats.post(new Runnable() {
                int beat;

                @Override
                public void run() {
                    for (Map.Entry<Integer, IApaClient> entry : clients()) {
                        try {
                            entry.getValue().onEvent(EVENT_MESSAGE, 0, entry.getKey(), key + " metro_on_beat_idx " + beat % 4);
                        } catch (RemoteException e) {
                            return;
                        }
                    }
                    beat++;
                    mLooperBeats.postDelayed(this, 60000 / mLooperBpm);
                }
            });
        }
    }

    /**
     * A preview plays its input files: loading answers loaded (or error when a file is missing)
     * and, when it is to play at once, started; play answers started, stop answers stopped.
     */
    private void answerPreview(String key, String type, Message$Preview preview, List<String> answers) {
        if (type.equals("LOAD_PREVIEW")) {
            for (int i = 0; i < preview.getInfosCount(); i++) {
                if (!new File(preview.getInfos(i).getInputFile()).isFile()) {
                    answers.add(key + " preview_error " + preview.getId());
                    return;
                }
            }
            mPreview = preview;
            answers.add(key + " preview_loaded " + preview.getId());
            if (preview.getPlay()) {
                answers.add(key + " preview_started " + preview.getId());
            }
        } else if (type.equals("PLAY_PREVIEW")) {
            if (mPreview != null && mPreview.getId() == preview.getId()) {
                answers.add(key + " preview_started " + preview.getId());
            }
        } else if (type.equals("STOP_PREVIEW")) {
            answers.add(key + " preview_stopped " + preview.getId());
            if (preview.getClear()) {
                mPreview = null;
            }
        }
    }

    private void handleMidi(Message$Midi midi) {
        switch (midi.getType()) {
            case NOTE_ON:
                mSoundingNotes.add(midi.getNoteOn().getTrack() + ":" + midi.getNoteOn().getCh() + ":" + midi.getNoteOn().getNote());
                break;
            case NOTE_OFF:
                mSoundingNotes.remove(midi.getNoteOff().getTrack() + ":" + midi.getNoteOff().getCh() + ":" + midi.getNoteOff().getNote());
                break;
            default:
                break;
        }
    }

    /**
     * An export renders the project into the named file (here an empty WAV) and reports progress and
     * its end, as the client's export listeners wait for them.
     */
    private void handleMixer(Message$Mixer mixer, List<String> answers) {
        switch (mixer.getType()) {
            case START_EXP:
            case RUN_EXP:
                writeSilence(mixer.getExp().getFileName());
                answers.add("processExport 100");
                answers.add("stopExp " + mixer.getExp().getFileName());
                break;
            case CONVERT:
                convert(mixer.getConvert().getFileName(), mixer.getConvert().getSampleRateI());
                answers.add("stopExp " + mixer.getConvert().getFileName());
                break;
            case FREEZE:
                writeSilence(mixer.getFreeze().getFileName());
                answers.add("processFreezer 100");
                answers.add("stopExp " + mixer.getFreeze().getFileName());
                break;
            case START_SR:
                answers.add("stopSR " + mixer.getSrRawFile().getFileName());
                break;
            case PLAY_METRONME:
                playMetronome(mixer.getMetronome().getBarDur(), mixer.getMetronome().getCnt());
                break;
            case STOP_METRONME:
                mMetronomeBeats.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
    }

    /**
     * Beats the metronome: one METRONOME message a beat (the bar's duration over its count of
     * beats), the first beat of each bar a down beat, until STOP_METRONME.
     */
    private void playMetronome(final int barDur, final int cnt) {
        mMetronomeBeats.removeCallbacksAndMessages(null);
        if (barDur <= 0 || cnt <= 0) {
            return;
        }
        mMetronomeBeats.post(new Runnable() {
            int beat;

            @Override
            public void run() {
                try {
                    sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.METRONOME)
                            .setMetronome(Message$NCommand$Metronome.newBuilder().setDownBeat(beat++ % cnt == 0))
                            .build());
                } catch (RemoteException e) {
                    return;
                }
                mMetronomeBeats.postDelayed(this, barDur / cnt);
            }
        });
    }

    private void setPlaying(boolean playing) {
        if (playing && !mPlaying) {
            mPlayStartedAt = SystemClock.uptimeMillis();
        } else if (!playing && mPlaying) {
            mTimeBase += SystemClock.uptimeMillis() - mPlayStartedAt;
        }
        mPlaying = playing;
    }

    private void restartTime() {
        double ticksPerBeat = 480;
        double beats = mBar * 4 + mBeat + mTick / ticksPerBeat;
        mTimeBase = (long) (beats * 60000 / mBeatsPerMinute);
        mPlayStartedAt = SystemClock.uptimeMillis();
    }

    private static boolean copy(String src, String dst) {
        File in = new File(src);
        if (!in.isFile()) {
            return false;
        }
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A convert: the client's decoded PCM beside the file (NAME.raw, 16-bit stereo at the given rate)
     * becomes the file at the engine's rate, in the headerless PCM the engine's wave players read.
     */
    private static void convert(String path, float rate) {
        try {
            byte[] in = java.nio.file.Files.readAllBytes(new File(path + ".raw").toPath());
            byte[] out = new byte[(int) ((long) in.length / 4 * SAMPLE_RATE / rate) * 4];
            for (int frame = 0; frame < out.length / 4; frame++) {
                System.arraycopy(in, (int) (frame * rate / SAMPLE_RATE) * 4, out, frame * 4, 4);
            }
            java.nio.file.Files.write(new File(path).toPath(), out);
        } catch (IOException e) {
            // the client finds no file
        }
    }

    /**
     * A wave recording: the raw PCM (48 kHz stereo 16-bit, no header) of the recorded time, silent
     * since the stand-in hears nothing.
     */
    private static void writeRawSilence(String path, long millis) {
        try (OutputStream os = new FileOutputStream(path)) {
            os.write(new byte[(int) Math.max(0, millis * SAMPLE_RATE / 1000 * 4)]);
        } catch (IOException e) {
            // the client finds no file
        }
    }

    private static void writeSilence(String path) {
        if (path == null || path.isEmpty() || !new File(path).isAbsolute()) {
            return;
        }
        try (OutputStream os = new FileOutputStream(path)) {
            byte[] header = new byte[44];
            byte[][] parts = {"RIFF".getBytes(), null, "WAVEfmt ".getBytes()};
            System.arraycopy(parts[0], 0, header, 0, 4);
            header[4] = 36;
            System.arraycopy(parts[2], 0, header, 8, 8);
            header[16] = 16;
            header[20] = 1;
            header[22] = 2;
            int rate = SAMPLE_RATE;
            header[24] = (byte) rate;
            header[25] = (byte) (rate >> 8);
            int byteRate = rate * 4;
            header[28] = (byte) byteRate;
            header[29] = (byte) (byteRate >> 8);
            header[30] = (byte) (byteRate >> 16);
            header[32] = 4;
            header[34] = 16;
            System.arraycopy("data".getBytes(), 0, header, 36, 4);
            os.write(header);
        } catch (IOException e) {
            // the client finds no file
        }
    }

    // ---------------------------------------------------------------- what the engine holds

    /** The transport's time; past the loop's end it wraps to the loop's start, as the device's does. */
    public synchronized long getTransportTime() {
        long time = mTimeBase + (mPlaying ? SystemClock.uptimeMillis() - mPlayStartedAt : 0);
        return mLoopEnd > mLoopStart && time >= mLoopEnd ? mLoopStart + (time - mLoopStart) % (mLoopEnd - mLoopStart) : time;
    }

    public synchronized boolean isPlaying() {
        return mPlaying;
    }

    public synchronized int[] getTransportPos() {
        return new int[] {mBar, mBeat, mTick};
    }

    public synchronized Set<String> getSoundingNotes() {
        return new LinkedHashSet<String>(mSoundingNotes);
    }

    public synchronized Map<String, String> getSlotFiles() {
        return new HashMap<String, String>(mSlotFiles);
    }

    public synchronized String getWaveInRecording() {
        return mWaveInRecording;
    }

    public synchronized Set<String> getClients() {
        return new LinkedHashSet<String>(mClients);
    }

    public synchronized Set<String> getConnections() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(mConnections));
    }

    public synchronized List<Message$Command> getCommands() {
        return new ArrayList<Message$Command>(mCommands);
    }

    /**
     * Sends data (an NCommand, e.g. a metronome beat or a signal level) to every client, as the
     * engine reports while it runs.
     */
    public void sendData(Message$NCommand data) throws RemoteException {
        for (Map.Entry<Integer, IApaClient> entry : clients()) {
            entry.getValue().onDataEvent(EVENT_DATA, 0, entry.getKey(), data.toByteArray());
        }
    }

    /** The registered clients, each with its object id, copied so that one may register while they are told. */
    private synchronized List<Map.Entry<Integer, IApaClient>> clients() {
        return new ArrayList<Map.Entry<Integer, IApaClient>>(mCallbacks.entrySet());
    }
}
