/* Stand-in for the native AAC decoder (libaacdecoder.so) that com.torbedor.aac.player.AacDecoder
 * calls. It decodes nothing: every frame gives a frame of silence. */
#include <jni.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_torbedor_aac_player_AacDecoder_decode(JNIEnv *env, jobject self,
        jbyteArray in, jint len, jbyteArray out) {
    jsize size = (*env)->GetArrayLength(env, out);
    jbyte *pcm = (*env)->GetByteArrayElements(env, out, NULL);
    memset(pcm, 0, size);
    (*env)->ReleaseByteArrayElements(env, out, pcm, 0);
    return size;
}
