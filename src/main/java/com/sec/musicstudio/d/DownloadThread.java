/*
 * Worker loop that takes tasks from the shared queue; for each it asks the stub server for an XML
 * reply describing the package, streams the file at that reply's download URI to the save path,
 * and checks it against the reply's signature. All results travel as messages posted to the
 * queue's handler with the task as msg.obj, and queue.cancelled is checked inside both network
 * reads.
 */
package com.sec.musicstudio.d;

import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.launcher.CarrierInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class DownloadThread extends Thread {
	final DownloadQueue queue;
	DownloadThread( DownloadQueue queue ) {
		this.queue = queue;
	}
	
	@Override
	public void run() {
		super.run();
		while ( queue.running ) {
			DownloadTask task = null;
			// Removal happens under the lock enqueue and cancelAll also take, so a task is removed
			// at most once.
			synchronized ( queue.lock ) {
				if ( queue.queue.size() > 0 )
					task = (DownloadTask) queue.queue.remove( 0 );
			}
			if ( task == null ) {
				// Polls again after half a second when empty.
				SystemClock.sleep( 500 );
			} else {
				StubInfo stubInfo = fetchStubInfo( task );
				Message msg = queue.handler.obtainMessage();
				// fetchStubInfo returns null only when cancelled mid-read; otherwise
				// SizeFormatter.isValid decides whether the parsed reply is usable, and rejection
				// maps to resultCode -1 with what 2.
				if ( stubInfo == null || !SizeFormatter.isValid( stubInfo ) ) {
					task.resultCode = -1;
					msg.what = 2;
				} else {
					// A false from downloadFile covers HTTP errors, I/O failures and a failed
					// signature check, all reported as -2.
					if ( downloadFile( task, stubInfo ) )
						msg.what = 1;
					else {
						task.resultCode = -2;
						msg.what = 2;
					}
				}
				// Exactly one final message (1 or 2) is posted per task, after any progress
				// messages downloadFile has posted.
				msg.obj = task;
				queue.handler.sendMessage( msg );
			}
		}
	}
	

	private StubInfo fetchStubInfo( DownloadTask task ) {
		// Query carries the app id plus device, carrier and SDK details; appendQueryParameter
		// encodes each value.
		Uri.Builder builder = Uri.parse( "https://vas.samsungapps.com/stub/stubDownload.as" ).buildUpon();
		builder.appendQueryParameter( "appId", task.appId )
                .appendQueryParameter( "deviceId", SizeFormatter.getDeviceId() )
                .appendQueryParameter( "mcc", CarrierInfo.getMcc( GlobalResources.getContext() ) )
                .appendQueryParameter( "mnc", CarrierInfo.getMnc( GlobalResources.getContext() ) )
                .appendQueryParameter( "csc", CarrierInfo.getCsc() )
                .appendQueryParameter( "sdkVer", SizeFormatter.getSdkVersion() )
                .appendQueryParameter( "encImei", SizeFormatter.getEncImei() )
                .appendQueryParameter( "pd", SizeFormatter.getPd() );
				
		String url = builder.toString();
		
		// When a custom host is enabled and non-empty, only the first occurrence of the default
		// host name in the built URL is replaced.
		if ( SizeFormatter.useCustomHost() ) {
			String host = SizeFormatter.getCustomHost();
			if ( !host.equals( "" ) ) {
				url = url.replaceFirst( "vas.samsungapps.com", host );
			}
		}
		
		StringBuilder sb = new StringBuilder();
		try {
			URL connectURl = new URL( url );
			Log.i( "StubUtil", "CHECK: " + url );
            HttpURLConnection conn = (HttpURLConnection) connectURl.openConnection();
            conn.setInstanceFollowRedirects( true );
            // Strict hostname checking is set only for https URLs; a plain http custom host gets
            // none.
            if ( "https".equals( connectURl.getProtocol() ) ) {
                ( (HttpsURLConnection) conn ).setHostnameVerifier( new StrictHostnameVerifier() );
            }
            // Any status but 200 throws, which skips reading; the empty buffer is still parsed
            // below.
            if ( HttpURLConnection.HTTP_OK != conn.getResponseCode() )
                throw new IOException( "status code " + conn.getResponseCode() + " != 200" );
            InputStream inputStream = conn.getInputStream();
            InputStreamReader istreamReader = new InputStreamReader( inputStream );
            BufferedReader bufferedReader = new BufferedReader( istreamReader );
            String line;
            try {
                while ( null != ( line = bufferedReader.readLine() ) ) {
                	sb.append( line );
					// A cancel during the read returns null; the finally block still closes the
					// readers.
					if ( queue.cancelled ) return null;
                }
            } catch ( RuntimeException e ) {
                Log.e( "StubDownLoader", task.appId + " request URL failed." );
            } finally {
                bufferedReader.close();
                istreamReader.close();
                inputStream.close();
            }
		} catch ( IOException e ) {
			SizeFormatter.logError( e );
		}
		// Reached after success or a caught IOException, so a failed request still yields a parsed
		// StubInfo rather than null.
		return parseStubXml( sb.toString() );
	}

	/**
	 * Fills a StubInfo from known tag names, matched ignoring case, taking each element's text
	 * with nextText; unknown tags are skipped. A parse error stops the loop but returns the fields
	 * read so far, never null.
	 */
	private StubInfo parseStubXml( String xml ) {
        XmlPullParser parser;
        StubInfo info = new StubInfo();
		try {
		    parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput( new StringReader( xml ) );
            for ( int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next() ) {
                switch ( eventType ) {
					// The single break sits after the whole if-chain, so every start tag is
					// handled once; other event types are ignored.
					case XmlPullParser.START_TAG:
					String tag = parser.getName();
						if ( tag.equalsIgnoreCase( "appId" ) )
							info.setAppId( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "resultCode" ) )
							info.setResultCode( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "resultMsg" ) )
							info.setResultMsg( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "versionCode" ) )
							info.setVersionCode( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "versionName" ) )
							info.setVersionName( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "contentSize" ) )
							info.setContentSize( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "downloadURI" ) )
							info.setDownloadUri( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "deltaDownloadURI" ) )
							info.setDeltaDownloadUri( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "deltaContentSize" ) )
							info.setDeltaContentSize( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "signature" ) )
							info.setSignature( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "gSignatureDownloadURL" ) )
							info.setSignatureUrl( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "productId" ) )
							info.setProductId( parser.nextText() );
						else if ( tag.equalsIgnoreCase( "productName" ) )
							info.setProductName( parser.nextText() );
						break;
				}
            }
		} catch ( IOException e ) {
			e.printStackTrace();
		} catch ( XmlPullParserException e ) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Downloads the reply's URI into the task's save path and returns true only when the written
	 * file passes SizeFormatter.verifyFile with the reply's signature; every other outcome returns
	 * false.
	 */
	private boolean downloadFile( DownloadTask task, StubInfo info ) {
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		FileOutputStream fos = null;
		long length_current = 0;
		File file_download = null;
		try {
			String downloadUri = info.getDownloadUri();
			// A null or malformed URI throws MalformedURLException, an IOException, so it ends in
			// the catch block and returns false.
			java.net.URL url = new java.net.URL( downloadUri );
			
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setInstanceFollowRedirects( true );
			if ( HttpURLConnection.HTTP_OK != conn.getResponseCode() )
				throw new IOException( "StartFromFirst, status code " + HttpURLConnection.HTTP_OK + " != " + conn.getResponseCode() );
			File file = file_download = new File( DownloadQueue.getSavePath( task ) );
			if ( file.exists() ) {
				Log.i( "StubDownLoader", file.getName() + " file is already exist (as directory : " + file.isDirectory() + ")" );
				if ( file.delete() == false )
					Log.i( "StubDownLoader", "Failed to delete exist file." );
			}

			// getContentLength is -1 when the server sends no length, and that value is passed on
			// as totalBytes.
			int contentSize = conn.getContentLength();
			inputStream = conn.getInputStream();
			bufferedInputStream = new BufferedInputStream( inputStream );
			fos = new FileOutputStream( file );
			
			byte[] buffer = new byte[4096];
			int len1;
			while ( ( len1 = bufferedInputStream.read( buffer ) ) != -1 ) {
				length_current += len1;

				// Progress is posted after each read of up to 4096 bytes, before the write; the
				// handler reads bytesDone and totalBytes from the shared task when it runs.
				task.bytesDone = length_current;
				task.totalBytes = contentSize;
				Message msg = queue.handler.obtainMessage();
				msg.what = 0;
				msg.obj = task;
				queue.handler.sendMessage( msg );
				
				fos.write( buffer, 0, len1 );
				// Cancel stops reading, but the partial file still goes through the close and
				// verify steps below.
				if ( queue.cancelled ) break;
			}
			fos.flush();
			fos.close();
			bufferedInputStream.close();
			inputStream.close();
			conn.disconnect();
			if ( SizeFormatter.verifyFile( file.getAbsolutePath(), info.getSignature() ) ) {
				return true;
			} else {
				SizeFormatter.log( "Validation failed !!" );
				file.delete();
			}
		} catch ( IOException e ) {
			// On I/O failure the partial file is deleted and whichever streams were opened are
			// closed.
			SizeFormatter.logError( e );
			if ( file_download != null )
                file_download.delete();
			try {
                if ( fos != null )
                	fos.close();
                if ( bufferedInputStream != null )
                	bufferedInputStream.close();
                if ( inputStream != null )
                	inputStream.close();
            } catch ( IOException e1 ) {
                e1.printStackTrace();
            }
		}
		return false;
	}

    
}
