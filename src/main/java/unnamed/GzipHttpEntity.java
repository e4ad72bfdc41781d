/*
 * Wraps an HTTP entity whose body is gzip-compressed so that readers get the inflated bytes. The
 * wrapper reports an unknown length because only the compressed size is known.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/** 
 * 该类作用是用来进行使用Gzip网络请求解压操作时,在服务器响应解析时执行的工作 
 *  
 */ 
class GzipHttpEntity extends HttpEntityWrapper {  

    /** 
     * 该构造完成对父类的构造方法的初始化工作 
     * @param wrapped HttpEntity 
     */  
    public GzipHttpEntity(HttpEntity wrapped) {  
        super(wrapped);  
    }  
  
    /** 
     * 由于是压缩网络数据,得到的数据的长度是未知的 
     */  
    @Override  
    public long getContentLength() {  
        return -1;  
    }  
  
    /** 
     * 对网络内容解压缩 
     */  
    @Override  
    public InputStream getContent() throws IOException {  
        InputStream wrappedin = wrappedEntity.getContent();  
        // A new GZIPInputStream is made on every call and reads the gzip header at once, so a body
        // that is not gzip fails here with an IOException.
        return new GZIPInputStream(wrappedin);  
    }  
}
