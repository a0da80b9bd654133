/* Stand-in for the native AAC DRM (libaacdrm.so) that com.torbedor.iReader.JNI.aac calls. It
 * decrypts nothing: no DRM header is ever found, so DRM streams do not open. */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_aac_getHeaderLength(JNIEnv *env, jclass cls,
        jbyteArray buf, jint len) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_aac_initStream(JNIEnv *env, jobject self,
        jbyteArray head, jint headLen, jbyteArray token, jint tokenLen) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_torbedor_iReader_JNI_aac_readStream(JNIEnv *env, jobject self,
        jbyteArray in, jint inLen, jbyteArray out, jint outLen, jint offset) {
    return -1;
}
