/*
 * Presents a match screen. getData loads the subject for an act_id and formal value, and upSound
 * runs the audio, upload and score chain. upSound converts the file at path to MP3; on success,
 * upSoundData fetches a temporary upload token, initialises the VOD client with it and queues the
 * converted file. When the upload finishes, upScore posts the score with the returned video id,
 * and the view gets upScoreSuccess. Progress stays shown from upSound until upScore answers or a
 * step fails. mUploader is created in upSound and read later by the upload callbacks.
 */
package cn.zenribex.clzg.presenter.match;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MatchEndModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.oss.model.OSSModel;

import com.alibaba.sdk.android.vod.upload.ResumableVODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.util.HashMap;

public class MatchPresenter
        extends
        BasePresenter<MatchContract.IMatch>
        implements
        MatchContract.IMatchPresenter {

    private static final String TAG = "MatchPresenter";
    /**
     * OSS视频上传客户端
     */
    private VODUploadClient mUploader;

    public MatchPresenter(MatchContract.IMatch iMatch) {
        super(iMatch);
    }

    @Override
    public void getData(String act_id, String formal) {
        view.showProgress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("formal", formal);
        // Both answers hide progress. A reply goes to setData; a failure goes to showErrorView
        // with the server message.
        addTask(HttpServiceFactory.getMatchService()
                .getMatchSubject(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchEndModel>() {

                    @Override
                    public void onResponse(MatchEndModel matchEndModel, String msg) {
                        view.showProgress(false);
                        view.setData(matchEndModel);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        view.showProgress(false);
                        view.showErrorView(msg);
                    }
                }));
    }

    /**
     * Called only from onUploadFinished, so it does not show progress itself: the indicator turned
     * on in upSound is still on, and both answers here turn it off. All five values are sent as
     * strings, and audio_id is the video id the upload returned.
     */
    private void upScore(String act_id, String formal, String library_id, String score, String audio_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("act_id", act_id);
        params.put("formal", formal);
        params.put("library_id", library_id);
        params.put("score", score);
        params.put("audio_id", audio_id);
        addTask(HttpServiceFactory.getMatchService()
                .upMatchEnd(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchEndModel>() {

                    @Override
                    public void onResponse(MatchEndModel matchEndModel, String msg) {
                        view.showProgress(false);
                        view.upScoreSuccess(matchEndModel);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        view.showProgress(false);
                        view.showErrorView(msg);
                    }
                }));
    }


    @Override
    public void upSound(Activity context, String path, String act_id, String formal, String library_id, String score) {
        // Progress goes on here and stays on across conversion, the token request, the upload and
        // the score post.
        view.showProgress(true);
        //创建上传客户端
        mUploader = new VODUploadClientImpl(context.getApplicationContext());
        File file = new File(path);
        // On a conversion failure the progress indicator is hidden and the error is shown; no
        // score is sent.
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                // Only the converted MP3's path moves on; the file at the original path is not
                // uploaded. The other arguments are captured and reach upScore unchanged.
                upSoundData(convertedFile.getPath(), act_id, formal, library_id, score);
            }

            @Override
            public void onFailure(Exception error) {
                view.showProgress(false);
                view.showErrorView(error.getMessage());
            }
        };
        AndroidAudioConverter.with(context)
                // Your current audio file
                .setFile(file)
                // Your desired audio format
                .setFormat(AudioFormat.MP3)
                // An callback to know when conversion is finished
                .setCallback(callback)
                // Start conversion
                .convert();
    }

    /**
     * Fetches a temporary token first, then sets up the uploader with it; if the token request
     * fails, nothing is uploaded, the progress indicator is hidden and the error is shown.
     */
    private void upSoundData(String path, String act_id, String formal, String library_id, String score) {
        addTask(HttpServiceFactory.getOssHttpService()
                .getVideoOssToken()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<OSSModel>() {
                    @Override
                    public void onResponse(OSSModel ossModel, String msg) {

                        // Built inside the token reply so it can reach the path and score
                        // arguments captured from upSoundData.
                        ResumableVODUploadCallback callback = new ResumableVODUploadCallback() {
                            @Override
                            public void onUploadFinished(UploadFileInfo info, VodUploadResult result) {
                                // The finished entry is taken off the client's list, then the
                                // score goes out with result.getVideoid() as audio_id.
                                mUploader.listFiles().remove(info);
                                upScore(act_id, formal, library_id, score, result.getVideoid());
                            }

                            // A failure hides the progress indicator and shows its message; token
                            // expiry and retries are only logged.
                            @Override
                            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                                Log.i(TAG, "onUploadFailed ------------------ " + info + " " + code + " " + message);
                                view.showProgress(false);
                                view.showErrorView(message);
                            }

                            @Override
                            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                                // Progress is only logged with the bytes sent and the total; the
                                // view is not told.
                                Log.i(TAG, "onUploadProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                            }

                            @Override
                            public void onUploadTokenExpired() {
                                Log.i(TAG, "onUploadTokenExpired ------------- ");
                            }

                            @Override
                            public void onUploadRetry(String code, String message) {
                                Log.i(TAG, "onUploadRetry  ------------- ");
                            }
                        };

                        //初始化上传组件
                        mUploader.init(ossModel.getAccessKeyId(),
                                ossModel.getAccessKeySecret(),
                                ossModel.getSecurityToken(),
                                ossModel.getExpiration(),
                                callback);
                        // init must run before addFile and start. An empty path skips addFile, but
                        // start is still called.
                        if (!TextUtils.isEmpty(path)) {
                            // The category id comes from the token reply and is placed in the
                            // upload's VodInfo.
                            mUploader.addFile(path, getVodInfo(ossModel.getVideoCateId()));
                        }
                        mUploader.start();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        view.showProgress(false);
                        view.showErrorView(msg);
                    }
                }));
    }


    /**
     * Every upload gets the same fixed title, processing on, no watermark and priority 7. Only the
     * category varies, taken from the token reply.
     */
    private VodInfo getVodInfo(int cateId) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setIsProcess(true);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        vodInfo.setCateId(cateId);
        return vodInfo;
    }
}
