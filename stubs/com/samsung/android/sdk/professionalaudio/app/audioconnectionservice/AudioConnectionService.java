// Stand-in for the device's Audio Connection Service (package
// com.samsung.android.sdk.professionalaudio.app.audioconnectionservice) that SapaAppService binds
// by default: it behaves as the copy of the service the app carries.
package com.samsung.android.sdk.professionalaudio.app.audioconnectionservice;

public class AudioConnectionService extends com.samsung.sconnectionservice.AudioConnectionService {
}
