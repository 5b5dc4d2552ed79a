/*
 * Stand-in for the native ICC library "wiDSICCUtil" that 002 stuff/wapi/ni/WiDSICCUtil loads
 * (the original native library can't be had here). DSICC_GetIccProfileInfo(path) reads an ICC
 * profile's header and its 'desc' tag: the description goes to WiDSICCUtil._descName and the data
 * colour space to WiDSICCUtil._iCCType with the codes of 002 ProfileSelector (CMYK 0x01,
 * RGB 0x02, Gray 0x04, anything else 0). A file that is not a profile gives false.
 * The build compiles it with gcc against the JDK's JNI headers (see 002_egl/pom.xml).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static unsigned long be32(const unsigned char *p)
{
    return ((unsigned long)p[0] << 24) | ((unsigned long)p[1] << 16) | ((unsigned long)p[2] << 8) | p[3];
}

/* Reads the whole file; returns NULL when it can't. */
static unsigned char *read_file(const char *path, long *size)
{
    FILE *f = fopen(path, "rb");
    unsigned char *data = NULL;
    if (f == NULL) {
        return NULL;
    }
    if (fseek(f, 0, SEEK_END) == 0 && (*size = ftell(f)) > 0 && fseek(f, 0, SEEK_SET) == 0) {
        data = malloc(*size);
        if (data != NULL && fread(data, 1, *size, f) != (size_t)*size) {
            free(data);
            data = NULL;
        }
    }
    fclose(f);
    return data;
}

/* The description of a 'desc' (textDescriptionType) or 'mluc' tag as a Java string. */
static jstring description(JNIEnv *env, const unsigned char *tag, unsigned long size)
{
    if (size >= 12 && memcmp(tag, "desc", 4) == 0) {
        unsigned long count = be32(tag + 8);
        char *text;
        jstring result;
        if (count > size - 12) {
            count = size - 12;
        }
        text = calloc(count + 1, 1);
        if (text == NULL) {
            return NULL;
        }
        memcpy(text, tag + 12, count);
        result = (*env)->NewStringUTF(env, text);
        free(text);
        return result;
    }
    if (size >= 28 && memcmp(tag, "mluc", 4) == 0 && be32(tag + 8) > 0) {
        unsigned long length = be32(tag + 20), offset = be32(tag + 24), i;
        jchar *text;
        jstring result;
        if (offset > size || length > size - offset) {
            return NULL;
        }
        text = malloc((length / 2 + 1) * sizeof(jchar));
        if (text == NULL) {
            return NULL;
        }
        for (i = 0; i < length / 2; i++) {
            text[i] = (jchar)((tag[offset + 2 * i] << 8) | tag[offset + 2 * i + 1]);
        }
        result = (*env)->NewString(env, text, (jsize)(length / 2));
        free(text);
        return result;
    }
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_jp_co_pelvalix_egl_stuff_wapi_ni_WiDSICCUtil_DSICC_1GetIccProfileInfo(
        JNIEnv *env, jclass cls, jstring profile)
{
    const char *path;
    unsigned char *data;
    long size = 0;
    unsigned long count, i;
    jint type = 0;
    jstring desc = NULL;

    if (profile == NULL) {
        return JNI_FALSE;
    }
    path = (*env)->GetStringUTFChars(env, profile, NULL);
    data = read_file(path, &size);
    (*env)->ReleaseStringUTFChars(env, profile, path);
    if (data == NULL) {
        return JNI_FALSE;
    }
    if (size < 132 || memcmp(data + 36, "acsp", 4) != 0) {
        free(data);
        return JNI_FALSE;
    }
    if (memcmp(data + 16, "CMYK", 4) == 0) {
        type = 0x01;
    } else if (memcmp(data + 16, "RGB ", 4) == 0) {
        type = 0x02;
    } else if (memcmp(data + 16, "GRAY", 4) == 0) {
        type = 0x04;
    }
    count = be32(data + 128);
    for (i = 0; i < count && 132 + 12 * (i + 1) <= (unsigned long)size; i++) {
        const unsigned char *entry = data + 132 + 12 * i;
        unsigned long offset = be32(entry + 4), length = be32(entry + 8);
        if (memcmp(entry, "desc", 4) == 0 && offset <= (unsigned long)size && length <= (unsigned long)size - offset) {
            desc = description(env, data + offset, length);
            break;
        }
    }
    free(data);
    (*env)->SetStaticIntField(env, cls, (*env)->GetStaticFieldID(env, cls, "_iCCType", "I"), type);
    (*env)->SetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, "_descName", "Ljava/lang/String;"), desc);
    return JNI_TRUE;
}
