/* Stand-in for libJNI_ImageBlur.so, the native side of com.torbedor.iReader.widget.ImageBlur.
 * A plain box blur of the ARGB pixels, each channel the mean of the pixels within the radius;
 * the bitmap's pixels are read and written through its own getPixels/setPixels. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* One pass along rows (step 1) or columns (step w): each channel the mean of the pixels within r. */
static void pass(jint *p, const jint *src, int len, int lines, int step, int next, int r) {
    for (int l = 0; l < lines; l++)
        for (int i = 0; i < len; i++) {
            long sum[4] = {0, 0, 0, 0}, n = 0;
            for (int j = i - r; j <= i + r; j++) {
                if (j < 0 || j >= len) continue;
                unsigned int c = (unsigned int) src[l * next + j * step];
                for (int k = 0; k < 4; k++) sum[k] += (c >> (8 * k)) & 0xff;
                n++;
            }
            unsigned int out = 0;
            for (int k = 0; k < 4; k++) out |= (unsigned int) (sum[k] / n) << (8 * k);
            p[l * next + i * step] = (jint) out;
        }
}

static void blur(jint *p, int w, int h, int r) {
    jint *src = malloc(sizeof(jint) * w * h);
    if (!src || r < 1) { free(src); return; }
    memcpy(src, p, sizeof(jint) * w * h);
    pass(p, src, w, h, 1, w, r);
    memcpy(src, p, sizeof(jint) * w * h);
    pass(p, src, h, w, w, 1, r);
    free(src);
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_widget_ImageBlur_blurIntArray(JNIEnv *env, jclass cls,
        jintArray pixels, jint w, jint h, jint r) {
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    blur(p, w, h, r);
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

JNIEXPORT void JNICALL Java_com_torbedor_iReader_widget_ImageBlur_blurBitMap(JNIEnv *env, jclass cls,
        jobject bitmap, jint r) {
    jclass bc = (*env)->GetObjectClass(env, bitmap);
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getWidth", "()I"));
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getPixels", "([IIIIIII)V"), pixels, 0, w, 0, 0, w, h);
    Java_com_torbedor_iReader_widget_ImageBlur_blurIntArray(env, cls, pixels, w, h, r);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "setPixels", "([IIIIIII)V"), pixels, 0, w, 0, 0, w, h);
}
