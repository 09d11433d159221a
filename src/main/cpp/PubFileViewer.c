/*
 * The app's native library: the connection values that MainActivity stores on its first launch.
 * getUrl, getUrlKey, getUrlTime and DownloadURL return Base64 (MainActivity decodes them);
 * getUrlFinalKey returns its value as it is. The defaults point at the conversion stand-in
 * (stubs/test/server/ConversionServer.java) on this machine.
 */
#include <jni.h>

#define NATIVE_STRING(name, value) \
    JNIEXPORT jstring JNICALL Java_com_evvelix_pubviewerandconverter_activity_MainActivity_##name( \
            JNIEnv *env, jobject thiz) { \
        return (*env)->NewStringUTF(env, value); \
    }

NATIVE_STRING(getUrl, "aHR0cDovL2xvY2FsaG9zdDo4MDgwLw==")
NATIVE_STRING(getUrlKey, "cHVidmlld2VyLXVwbG9hZC1rZXk=")
NATIVE_STRING(getUrlTime, "MTc1NDAwNjQwMA==")
NATIVE_STRING(DownloadURL, "aHR0cDovL2xvY2FsaG9zdDo4MDgwL2Rvd25sb2FkLw==")
NATIVE_STRING(getUrlFinalKey, "pubviewer-ping")
