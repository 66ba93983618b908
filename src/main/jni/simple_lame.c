/* Native part of com.cyvelor.voicerecorder.lame.SimpleLame: encodes PCM to MP3 with LAME. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame = NULL;

JNIEXPORT void JNICALL Java_com_cyvelor_voicerecorder_lame_SimpleLame_initEncoder(
		JNIEnv *env, jclass cls, jint inSampleRate, jint outChannels, jint outSampleRate, jint outBitrate) {
	if (lame != NULL)
		lame_close(lame);
	lame = lame_init();
	lame_set_in_samplerate(lame, inSampleRate);
	lame_set_num_channels(lame, outChannels);
	lame_set_out_samplerate(lame, outSampleRate);
	lame_set_brate(lame, outBitrate);
	lame_init_params(lame);
}

JNIEXPORT jint JNICALL Java_com_cyvelor_voicerecorder_lame_SimpleLame_encode(
		JNIEnv *env, jclass cls, jshortArray left, jshortArray right, jint samples, jbyteArray mp3buf) {
	jshort *l = (*env)->GetShortArrayElements(env, left, NULL);
	jshort *r = (*env)->GetShortArrayElements(env, right, NULL);
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int result = lame_encode_buffer(lame, l, r, samples, (unsigned char *) out,
			(*env)->GetArrayLength(env, mp3buf));
	(*env)->ReleaseShortArrayElements(env, left, l, JNI_ABORT);
	(*env)->ReleaseShortArrayElements(env, right, r, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return result;
}

JNIEXPORT jint JNICALL Java_com_cyvelor_voicerecorder_lame_SimpleLame_flush(
		JNIEnv *env, jclass cls, jbyteArray mp3buf) {
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int result = lame_encode_flush(lame, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return result;
}

JNIEXPORT void JNICALL Java_com_cyvelor_voicerecorder_lame_SimpleLame_close(JNIEnv *env, jclass cls) {
	if (lame != NULL)
		lame_close(lame);
	lame = NULL;
}
