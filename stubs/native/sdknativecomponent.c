/*
 * Stand-in for the native J2534 SDK library "sdknativecomponent" that NativeLib loads (the SDK of
 * another dongle, which cannot be had). It exports the JNI functions NativeLib declares so that the
 * class loads and the app can create it; no dongle of that kind is ever attached, so every
 * pass-thru call fails, reads find no message, and unlock always fails.
 */
#include <jni.h>

#define F(name) Java_com_cydaria_sdknativecomponent_NativeLib_##name

JNIEXPORT void JNICALL F(registerCallback)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL F(onConnectionChange)(JNIEnv *env, jobject self, jboolean connected) {}
JNIEXPORT void JNICALL F(onRxDataReceive)(JNIEnv *env, jobject self, jstring data) {}
JNIEXPORT jint JNICALL F(initJ2534Sdk)(JNIEnv *env, jobject self) { return 0; }

JNIEXPORT jboolean JNICALL F(passThruOpen)(JNIEnv *env, jobject self, jint name, jint device, jint channel, jint flags) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruClose)(JNIEnv *env, jobject self, jint channel) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruConnect)(JNIEnv *env, jobject self, jint device, jint protocol, jint flags) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruDisconnect)(JNIEnv *env, jobject self, jint protocol, jint flags) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL F(passThruReadMsgs)(JNIEnv *env, jobject self, jint channel) { return NULL; }
JNIEXPORT jboolean JNICALL F(passThruWriteMsgs)(JNIEnv *env, jobject self, jobject msg, jint timeout) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruStartMsgFilter)(JNIEnv *env, jobject self, jint channel, jint type,
                                                     jobject mask, jobject pattern, jobject flow, jint filter) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruStopMsgFilter)(JNIEnv *env, jobject self, jint channel, jint filter, jint timeout) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruUnlock)(JNIEnv *env, jobject self, jstring key, jint device) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL F(passThruIoctl)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT void JNICALL F(addConfigParam)(JNIEnv *env, jobject self, jint parameter, jint value) {}
JNIEXPORT void JNICALL F(clearAllConfigParams)(JNIEnv *env, jobject self) {}
JNIEXPORT jboolean JNICALL F(setConfig)(JNIEnv *env, jobject self, jint parameter, jint value) { return JNI_FALSE; }
