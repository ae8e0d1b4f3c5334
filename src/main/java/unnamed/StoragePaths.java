package unnamed;

import android.os.Environment;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;

/**
 * 存储路径常量接口
 */
public interface StoragePaths {
    
    /**
     * 外部存储根路径
     */
    String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
    
    /**
     * 应用专属存储目录
     */
    String APP_STORAGE_DIR = EXTERNAL_STORAGE_PATH + File.separator + StringDecoder.decode("") ;
}
