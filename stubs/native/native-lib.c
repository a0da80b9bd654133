/* Stand-in for libnative-lib.so, the native side of com.dalvira.markproject.MarkTools.
 * Boot mark: the kernel's id of the current boot. Update mark: the modification time of the
 * system build file (or the OS release file off Android), "" when neither can be read. */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

JNIEXPORT jstring JNICALL
Java_com_dalvira_markproject_MarkTools_getNativeBootMark(JNIEnv *env, jobject thiz) {
    char buf[64] = "";
    FILE *f = fopen("/proc/sys/kernel/random/boot_id", "r");
    if (f) {
        if (!fgets(buf, sizeof buf, f)) buf[0] = 0;
        fclose(f);
    }
    buf[strcspn(buf, "\n")] = 0;
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL
Java_com_dalvira_markproject_MarkTools_getNativeUpdateMark(JNIEnv *env, jobject thiz) {
    static const char *paths[] = {"/system/build.prop", "/etc/os-release"};
    char buf[48] = "";
    struct stat st;
    for (int i = 0; i < 2; i++) {
        if (stat(paths[i], &st) == 0) {
            snprintf(buf, sizeof buf, "%lld.%09ld", (long long) st.st_mtim.tv_sec, st.st_mtim.tv_nsec);
            break;
        }
    }
    return (*env)->NewStringUTF(env, buf);
}
