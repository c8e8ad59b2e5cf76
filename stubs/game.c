/* Stand-in for the native library "game", the Cocos2d-x engine's C++ side, which this project does not hold. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_renratro_RenraTro_nativeInit(JNIEnv *env, jclass clazz) {
}
