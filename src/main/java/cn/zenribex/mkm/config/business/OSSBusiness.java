/*
 * Holds one package-private endpoint string, copied from GlobalData.OssShenzhenAliyun each time an
 * instance is created.
 */
package cn.zenribex.mkm.config.business;

import cn.zenribex.mkm.config.GlobalData;

public class OSSBusiness {

    String endpoint = GlobalData.OssShenzhenAliyun;
}
