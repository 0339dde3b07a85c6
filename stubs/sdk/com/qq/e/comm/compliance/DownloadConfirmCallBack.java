// Stand-in for the Tencent GDT ad SDK type that TopOn's GDT adapter hands on (no registry serves it).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
