/*
 * Callback contract for uploading one object with the Alibaba Cloud OSS Android SDK. The request
 * is handed back to each method, so one listener can tell concurrent uploads apart.
 */
package com.welnefen.kuji.interfaceFloder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssUploadInterface {
    void onSuccess(PutObjectRequest request, PutObjectResult result);
    void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    void onProgress(PutObjectRequest request,long currentSize, long totalSize);
}
