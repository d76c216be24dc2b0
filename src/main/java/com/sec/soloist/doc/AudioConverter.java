/*
 * Runs audio conversions through the native driver. A caller builds a Request with Request.Builder
 * and passes it to process(), which blocks a worker thread until the driver replies.
 * processInternal copies a source from outside the workspace into it, and picks a temporary
 * workspace name for a destination outside it. It then registers the request in sPendingRequests
 * and calls Request.process, which sends a START command and waits on a latch. The static listener
 * parses driver messages, finds the pending request by id and forwards progress; on success or
 * error it stores the result, opens the latch and drops the request. Temporary files are then
 * removed, and a temporary result is copied to the requested path.
 */
package com.sec.soloist.doc;

import android.os.Looper;
import android.util.Log;

import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.driver.Message;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$AudioConvert;
import com.sec.soloist.driver.Message$AudioConvert$Mode;
import com.sec.soloist.driver.Message$AudioConvert$Parameters;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$AudioConvert$Builder;
import com.sec.soloist.driver.Message$AudioConvert$Parameters$Builder;
import com.sec.soloist.driver.Message$Command$Builder;
public class AudioConverter
{
	static final String TAG = "sc:j:" + AudioConverter.class.getSimpleName();
	
	@SuppressWarnings("unchecked")
	private static final Set sPendingRequests = new HashSet(); 	// Used for linking asynchronous message to a certain convert request.
	/**
	 * Key under which the listener is registered with the driver; the three result words below are
	 * matched against the third space-separated token of each message.
	 */
	private static final String MSG_KEY = "audio_converter";
	private static final String MSG_PROGRESS = "progress";
	private static final String MSG_SUCCESS = "success";
	private static final String MSG_ERROR = "error";

    /**
     * These enum constants reach the driver only as their name() strings in Request.process, so
     * renaming a constant changes the text the driver receives.
     */
    public enum AudioFormat { AIFF, AU, WAV, RAW, AAC, OTHER }
    
    public enum AudioEncoding { PCM_U8, PCM_S8, PCM_16, PCM_24, PCM_32, FLOAT_32, FLOAT_64, IMA_ADPCM, OTHER, DEFAULT }
    
    public enum Endianness { DEFAULT, CPU, BIG, LITTLE }
    
    public enum StretchMode { NONE, TIME_STRETCHING, PITCH_SCALING }
    
    public enum ChannelsMode { NORMAL, STEREO_REVERSE, MONO_MIX, MONO_LEFT, MONO_RIGHT }

    // Messages have the form "<key> <requestId> <result> [<argument>]".
    private static final ISolDriver$OnMessageReceivedListener sMessageListener = new ISolDriver$OnMessageReceivedListener()
    {
		@Override
		public void OnMessageReceived(String message)
		{
			// Splits on single spaces: for "audio_converter 7 progress 40", args[1] is "7",
			// args[2] is "progress" and args[3] is "40"; the key in args[0] is not checked here.
			String[] args = message.split(" ");
			
			int requestId = Integer.parseInt(args[1]);
			
			Request request = peekRequest(requestId);
			
			// Null when no pending request has this id, for example when a message arrives after
			// success or error has already removed the request.
			if(request == null)
			{
				Log.e(TAG, String.format("Request %d cannot be found!", requestId));
			}
			else
			{
				String result = args[2];
				switch(result)
				{
					case MSG_PROGRESS:
						// Only progress messages carry a numeric fourth token; it is passed on as
						// parsed.
						int progress = Integer.parseInt(args[3]);
						request.notifyProgress(progress);
						break;
					case MSG_SUCCESS:
						// The result is stored and the waiting thread released before removal, so
						// any later message with this id is logged as not found.
						request.notifyFinished(true);
						deleteRequest(request);
						break;
					case MSG_ERROR:
						String error = args[3];
						Log.e(TAG, String.format("Request %s cannot be processed! Error message: %s", request, error));
						request.notifyFinished(false);
						deleteRequest(request);
						break;
					// Any other result word is only logged: the request stays pending and its
					// waiting thread stays blocked.
					default:
						Log.d(TAG, "Unhandled result message: " + result);
						break;
				}
			}
		}
    };
    /**
     * Registration runs once, when the class is initialized, which happens before any request of
     * this class can send a command.
     */
    static
    {
    	SolDriver.getInst().registerMessageListener(MSG_KEY, sMessageListener);
    }

    public static class Request
    {
    	/**
    	 * Zero lengths and a 1.0 multiplier mean "keep the source length"; each Builder length
    	 * setter resets the other two to these values so that only one length option is in effect.
    	 */
    	public final static long ORIGINAL_LENGTH = 0;
    	public final static float NO_MULTIPLICATION = 1.0f;    	
    
    	private static int sRequestCounter = 0;

    	/**
    	 * Synchronized on the Request class so that requests built on different threads get
    	 * distinct ids; the counter starts at 0 and grows by one per request.
    	 */
    	private static synchronized int nextRequestId()
    	{
    		return sRequestCounter++;
    	}
    	final int mRequestId = nextRequestId();
    	
    	/**
    	 * Set by AudioConverter.process around the whole run and volatile so that other threads
    	 * polling isStarted or isFinished see the change.
    	 */
    	volatile boolean mStarted;
    	volatile boolean mFinished;
    	
    	/**
    	 * Counted down once by notifyFinished; process waits on it, and further count-downs have
    	 * no effect.
    	 */
    	private final CountDownLatch mLatch = new CountDownLatch(1);
    	/**
    	 * Written before the latch is counted down, so the thread returning from await reads the
    	 * value stored by the listener.
    	 */
    	private volatile boolean mResult = false;
    	
	    public final String sourceFile;
	    public final String destinationFile;
	    public final int sampleRate;
	    public final AudioFormat audioFormat;
	    public final AudioEncoding audioEncoding;
	    public final Endianness endianness;
	    public final ChannelsMode channelsMode;
	    public final boolean soundcampCompat;
	    public final long lengthFrames;
	    public final long lengthMilliseconds;
	    public final float lengthMultiplier;
	    public final StretchMode stretchMode;
	    
	    private final OnProgressListener progressListener;
	    
	    /**
	     * Package-private, so code outside this package creates requests through Builder.build,
	     * which insists on both paths.
	     */
	    Request(String sourceFile, String destinationFile, int sampleRate, AudioFormat audioFormat, AudioEncoding audioEncoding, 
	    		Endianness endianness, ChannelsMode channelsMode, boolean soundcampCompat, long lengthFrames, long lengthMilliseconds, 
	    		float lengthMultiplier, StretchMode stretchMode, OnProgressListener progressListener)
	    {
	    	// Convert request properties. 
	    	this.sourceFile = sourceFile;
	    	this.destinationFile = destinationFile;
	    	this.sampleRate = sampleRate;
	    	this.soundcampCompat = soundcampCompat;
	    	this.audioFormat = audioFormat;
	    	this.audioEncoding = audioEncoding;
	    	this.endianness = endianness;
	    	this.channelsMode = channelsMode;
	    	this.lengthFrames = lengthFrames;
	    	this.lengthMilliseconds = lengthMilliseconds;
	    	this.lengthMultiplier = lengthMultiplier;
	    	this.stretchMode = stretchMode;
	    	
	    	// Listeners.
	    	this.progressListener = progressListener;
	    }
	    
	    /**
	     * The id is the hash, and equals is inherited from Object and so compares identity; the
	     * pending set therefore keeps every request object apart, and remove finds the same
	     * object.
	     */
	    @Override
	    public int hashCode()
	    {
	    	return mRequestId;
	    }
	    
	    @Override
	    public String toString()
	    {
	    	StringBuilder sb = new StringBuilder();
	    	sb.append("[").append(Request.class.getSimpleName()).append(": ");
	    	sb.append("SourceFile: ").append(sourceFile).append(" | ");
	    	sb.append("DestinationFile: ").append(destinationFile).append(" | ");
	    	sb.append("SampleRate: ").append(sampleRate).append(" | ");
	    	sb.append("AudioFormat: ").append(audioFormat).append(" | ");
	    	sb.append("AudioEncoding: ").append(audioEncoding).append(" | ");
	    	sb.append("Endianness: ").append(endianness).append(" | ");
	    	sb.append("ChannelsMode: ").append(channelsMode).append(" | ");
	    	sb.append("SoundcampCompat: ").append(soundcampCompat).append(" | ");
	    	sb.append("LengthFrames: ").append(lengthFrames).append(" | ");
	    	sb.append("LengthMilliseconds: ").append(lengthMilliseconds).append(" | ");
	    	sb.append("LengthMultiplier: ").append(lengthMultiplier).append(" | ");
	    	sb.append("StretchMode: ").append(stretchMode).append("]");
	    	return sb.toString();
	    }

	    /**
	     * Sends a CANCEL command with only the request id and no parameters. It does not release
	     * the latch or touch the pending set, so a thread blocked in process resumes only when a
	     * success or error message for this id arrives.
	     */
	    public void cancel()
	    {
	    	// Send cancel command. 
	        Message$AudioConvert$Builder encBuilder = Message$AudioConvert.newBuilder();
	        encBuilder.setRequestId(mRequestId);
	        encBuilder.setMode(Message$AudioConvert$Mode.CANCEL);
	        
	        Message$Command$Builder cmdBuilder = Message$Command.newBuilder();
	        cmdBuilder.setType(Message$Command$Cmd.AUDIO_CONVERT).setAudioConvert(encBuilder);
	        byte[] bCmd = cmdBuilder.build().toByteArray();
	        
	        SolDriver.getInst().sendCommand(bCmd);
	    }

	    public boolean isStarted()
	    {
	    	return mStarted;
	    }
	    
	    public boolean isFinished()
	    {
	    	return mFinished;
	    }
	    
	    /**
	     * Takes the workspace paths chosen by processInternal, not the request's own paths, and
	     * blocks until notifyFinished opens the latch.
	     */
	    void process(String workspaceSource, String workspaceDest)
	    {
	    	// Send start command.
	        Message$AudioConvert$Builder encBuilder = Message$AudioConvert.newBuilder();
	        encBuilder.setRequestId(mRequestId);
	        encBuilder.setMode(Message$AudioConvert$Mode.START);
	        
	        Message$AudioConvert$Parameters$Builder pBuilder = Message$AudioConvert$Parameters.newBuilder();
	        pBuilder.setSrcPath(workspaceSource);
	        pBuilder.setDstPath(workspaceDest);
	        pBuilder.setSampleRate(sampleRate);
	        // Enums go out as their constant names; the other fields are copied as they are.
	        pBuilder.setFormat(audioFormat.name());
	        pBuilder.setEncoding(audioEncoding.name());
	        pBuilder.setEndianness(endianness.name());
	        pBuilder.setChannelsMode(channelsMode.name());
	        pBuilder.setSoundcampCompat(soundcampCompat);
	        pBuilder.setLengthFrames(lengthFrames);
	        pBuilder.setLengthMilliseconds(lengthMilliseconds);
	        pBuilder.setLengthMultiplier(lengthMultiplier);
	        pBuilder.setStretchMode(stretchMode.name());
	        encBuilder.setParameters(pBuilder);
	        	    	
	        Message$Command$Builder cmdBuilder = Message$Command.newBuilder();
	        cmdBuilder.setType(Message$Command$Cmd.AUDIO_CONVERT).setAudioConvert(encBuilder);
	        byte[] bCmd = cmdBuilder.build().toByteArray();
	        
	        // The request is already in sPendingRequests at this point, since processInternal adds
	        // it first, so even an immediate reply finds it.
	        SolDriver.getInst().sendCommand(bCmd);
	    	
	        // Wait till request is processed.
	    	try
	    	{
				// On interrupt, the request is cancelled and this still waits for the driver's
				// reply, then the interrupt flag is restored.
				mLatch.await();
			}
	    	catch (InterruptedException e)
	    	{
				Log.e(TAG, "Interrupted AudioConvert Request!", e);
				cancel();
				// Later interrupts are caught and discarded, so this method cannot return before
				// the driver's reply opens the latch, and processInternal never reads the result
				// or removes files early.
				while (true)
				{
					try
					{
						mLatch.await();
						break;
					}
					catch (InterruptedException ignored)
					{
					}
				}
				Thread.currentThread().interrupt();
			}
	    }
	    
		/**
		 * The result must be stored before countDown; reversing the two lines could let the
		 * waiting thread read the old false.
		 */
		void notifyFinished(boolean result)
	    {
	    	mResult = result;
	    	mLatch.countDown();
	    }
	    
	    /**
	     * Runs on the thread that delivers driver messages, not on the thread blocked in process;
	     * with no listener set, progress is dropped.
	     */
	    void notifyProgress(int progress)
	    {
	    	if(progressListener != null)
	    	{
	    		progressListener.onProgress(progress);
	    	}
	    }
	    
	    /**
	     * Stays false until a success message arrives; an error message also leaves it false.
	     */
	    boolean getResult()
	    {
	    	return mResult;
	    }
	    
	    public static class Builder
	    {
	    	// REQUIRED
	    	private String sourceFile;
	    	private String destinationFile;
	    	
	    	// DEFAULT
	    	private int sampleRate = 48000;
	    	private AudioFormat audioFormat = AudioFormat.WAV;
	    	private AudioEncoding audioEncoding = AudioEncoding.PCM_16;
	    	private Endianness endianness = Endianness.DEFAULT;
	    	private ChannelsMode channelsMode = ChannelsMode.NORMAL;
	    	private boolean soundcampCompat = true;
	    	private long lengthFrames = ORIGINAL_LENGTH;
	    	private long lengthMilliseconds = ORIGINAL_LENGTH;
	    	private float lengthMultiplier = NO_MULTIPLICATION;
	    	private StretchMode stretchMode = StretchMode.NONE;
	    	
	    	// OPTIONAL
	    	private OnProgressListener progressListener;
	    	
			// REQUIRED
		    public Builder setSourceFile(String sourceFile)
		    {
		    	this.sourceFile = sourceFile;
		    	return this;
		    }
	    	
		    public Builder setDestinationFile(String destinationFile)
		    {
		    	this.destinationFile = destinationFile;
		    	return this;
		    }
		    
	    	// DEFAULT
		    public Builder setSampleRate(int sampleRate)
		    {
		    	if(sampleRate < 0)
		    	{
		    		throw new IllegalArgumentException("Sample rate must be more than zero!");
		    	}
		    	
		    	this.sampleRate = sampleRate;
		    	return this;
		    }
    		    
		    public Builder setAudioFormat(AudioFormat audioFormat)
		    {
		    	this.audioFormat = audioFormat;
		    	return this;
		    }
		    
		    public Builder setAudioEncoding(AudioEncoding audioEncoding)
		    {
		    	this.audioEncoding = audioEncoding;
		    	return this;
		    }
		    
		    public Builder setEndianness(Endianness endianness)
		    {
		    	this.endianness = endianness;
		    	return this;
		    }
		    
		    public Builder setChannelsMode(ChannelsMode channelsMode)
		    {
		    	this.channelsMode = channelsMode;
		    	return this;
		    }
		    
		    public Builder setSoundcampCompat(boolean soundcampCompat)
		    {
		    	this.soundcampCompat = soundcampCompat;
		    	return this;
		    }

		    /**
		     * The three length setters exclude each other and the last call wins:
		     * setLengthMilliseconds(2000, TIME_STRETCHING) followed by setLengthMultiplier(1.5f,
		     * PITCH_SCALING) leaves frames 0, milliseconds 0, multiplier 1.5 and mode
		     * PITCH_SCALING.
		     */
		    public Builder setLengthFrames(long frames, StretchMode stretchMode)
		    {
		    	if(frames < 0)
		    	{
		    		throw new IllegalArgumentException("Length must be more than zero!");
		    	}
		    	
		    	this.lengthFrames = frames;
		    	this.stretchMode = stretchMode;
		    	this.lengthMilliseconds = ORIGINAL_LENGTH;
		    	this.lengthMultiplier = NO_MULTIPLICATION;
		    	return this;
		    }
		    
		    public Builder setLengthMilliseconds(long milliseconds, StretchMode stretchMode)
		    {
		    	if(milliseconds < 0)
		    	{
		    		throw new IllegalArgumentException("Length must be more than zero!");
		    	}
		    	
		    	this.lengthMilliseconds = milliseconds;
		    	this.stretchMode = stretchMode;
		    	this.lengthFrames = ORIGINAL_LENGTH;
		    	this.lengthMultiplier = NO_MULTIPLICATION;
		    	return this;
		    }
		    
		    public Builder setLengthMultiplier(float multiplier, StretchMode stretchMode)
		    {
		    	// The multiplier must be strictly positive: both 0 and negative values throw.
		    	if(multiplier <= 0.0f)
		    	{
		    		throw new IllegalArgumentException("Multiplier must be more than zero!");
		    	}
		    	
		    	this.lengthMultiplier = multiplier;
		    	this.stretchMode = stretchMode;
		    	this.lengthFrames = ORIGINAL_LENGTH;
		    	this.lengthMilliseconds = ORIGINAL_LENGTH;
		    	return this;
		    }
		    
		    // OPTIONAL
		    public Builder setProgressListener(OnProgressListener listener)
		    {
		    	this.progressListener = listener;
		    	return this;
		    }
		    
		    /**
		     * Only the two paths are checked, and only for null; all other fields keep their
		     * defaults or the values given to the setters.
		     */
		    public Request build()
		    {
		    	if(sourceFile == null)
		    	{
		    		throw new IllegalStateException("Source file must be set!");
		    	}
		    	if(destinationFile == null)
		    	{
		    		throw new IllegalStateException("Destination file must be set!");
		    	}
		    	
		    	return new Request(	sourceFile, destinationFile, sampleRate, audioFormat, audioEncoding, endianness, channelsMode, 
		    						soundcampCompat, lengthFrames, lengthMilliseconds, lengthMultiplier, stretchMode, progressListener);
		    }
		    
			/**
			 * Lists only a subset of the settings, for short log output.
			 */
			@Override
			public String toString()
			{
				StringBuilder sb = new StringBuilder();
				sb.append("{ src=").append(sourceFile);
				sb.append(", dst=").append(destinationFile);
				sb.append(", multiplier=").append(lengthMultiplier);
				sb.append(", mode=").append(stretchMode);
				sb.append(", channels=").append(channelsMode);
				sb.append(", compat=").append(soundcampCompat);
				sb.append("}");
				return sb.toString();
			}
	    }
	    
        /**
         * Receives the integer parsed from each progress message, with no range check in this
         * class.
         */
        public interface OnProgressListener
        {
            void onProgress(int percentage);
        }
    }
    
    public static boolean process(Request request)
    {
    	// Refuses to run on the main looper's thread, because the call blocks until the driver
    	// replies.
    	if(Looper.myLooper() == Looper.getMainLooper())
    	{
    		throw new IllegalStateException("process() cannot be called from UI thread!");
    	}
    	
    	request.mStarted = true;
    	boolean result = processInternal(request);
    	// Reached whenever processInternal returns normally, whether the conversion succeeded or
    	// failed.
    	request.mFinished = true;
    	
    	return result;
    }
    
    private static boolean processInternal(Request request)
    {
    	// Stays false on any early return, such as a failed copy into the workspace.
    	boolean result = false;
    	
    	// Check if source file is in the workspace and if it is not, copy it to workspace. 
    	// In case that the source file wasn't in the workspace (we created a temporary file), we keep track of it, to delete it later.
    	String workspaceSource = request.sourceFile;
    	if(!FileUtils.isWorkspaceFile(workspaceSource))
    	{
    		// Destination file name is the same as source, but postfixed with _temp. Also, gets a unique name based on system time. 
    		String srcBasename = FileUtils.getBasename(workspaceSource);
    		String srcExtension = FileUtils.getExtension(srcBasename);
    		String srcRemoveExtension = FileUtils.removeExtension(srcBasename);
    		// The nanoTime suffix gives each temporary copy a distinct name, even when several
    		// requests use a source of the same name.
    		String destination = srcRemoveExtension + "_temp_" + System.nanoTime() +  srcExtension;
    		
    		// From here on, the path returned by copyToWorkspace is used; null means the copy
    		// failed, and the request is never sent.
    		workspaceSource = FileUtils.copyToWorkspace(workspaceSource, destination);
    		if(workspaceSource == null)
    		{    			
    			Log.e(TAG, String.format("Cannot perform conversion. Unable to copy file %s to workspace!", request.sourceFile));
    			return result;
    		}
    	}
    	
    	// Check if destination file is in the workspace and if it is not, keep track of the destination copy - to be deleted later. The copy operation itself is done after processing.
    	String workspaceDestination = request.destinationFile;
    	if(!FileUtils.isWorkspacePath(workspaceDestination))
    	{
    		String destBasename = FileUtils.getBasename(workspaceDestination);
    		String destExtension = FileUtils.getExtension(destBasename);
    		String destRemoveExtension = FileUtils.removeExtension(destBasename);
    		String destination = destRemoveExtension + "_temp_" + System.nanoTime() +  destExtension;
    		
    		// Only a temporary name is chosen here; no file exists yet, and the driver writes to
    		// it, after which it is copied back below.
    		workspaceDestination = destination;
    	}
    	
    	synchronized(sPendingRequests)
    	{
    		// Must happen before request.process sends the command; otherwise the listener could
    		// not match the reply and the thread would block forever.
    		sPendingRequests.add(request);
    	}
    	
    	Log.d(TAG, String.format("Staring processing request: %s", request));
    	
    	request.process(workspaceSource, workspaceDestination);
    	result = request.getResult();
    	
    	// Clean source copy if has been made (it is in workspace, but not the one specified by user when creating the request).
    	if(!workspaceSource.equals(request.sourceFile))
    	{
    		FileUtils.deleteFile(workspaceSource);
    	}
    	
    	// Copy the result file to the original destination (if it was a temp one). 
    	if(!workspaceDestination.equals(request.destinationFile))
    	{
    		try
    		{
				FileUtils.copyFile(workspaceDestination, request.destinationFile);
			}
    		catch (IOException e)
    		{
				Log.e(TAG, String.format("Cannot copy processed file %s to destination path %s", workspaceDestination, request.destinationFile));
				result = false;
			}
    		finally
    		{
    			FileUtils.deleteFile(workspaceDestination);
    		}
    	}
    	
    	Log.d(TAG, String.format("Finished processing request: %s. Result: %s", request, result));
    	return result;
    }
    
    static void deleteRequest(Request request)
    {
    	synchronized (sPendingRequests)
    	{
    		sPendingRequests.remove(request);
    	}
    }
    
    /**
     * A linear scan that compares ids, since the set can only be searched by object. It returns
     * the first match and leaves the request in the set.
     */
    static Request peekRequest(int requestId)
    {
    	synchronized(sPendingRequests)
    	{
    		for (Iterator it = sPendingRequests.iterator(); it.hasNext();)
    		{
    			Request req = (Request) it.next();
    			if(req.mRequestId == requestId)
    			{
    				return req;
    			}
    		}
    	}
    	return null;
    }
}
