/*
 * XORs a byte array with a repeating key, passes each byte through ByteMapper.map and reads the
 * result as UTF-8 text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class XorDecoder {
    public static final ByteMapper byteMapper = new ByteMapper();

    // 静态解码方法，接收需要处理的字节数组和密钥字节数组
    public static String xorDecode(byte[] textBytes, byte[] keyBytes) {
        // 获取数据和密钥的长度
        int textLength = textBytes.length;
        // A non-empty text needs a non-empty key, or keyBytes[0] throws.
        int keyLength = keyBytes.length;

        // 遍历每个字节进行异或运算
        for (int i = 0, j = 0; i < textLength; i++, j++) {
            // 计算当前密钥的索引，如果密钥长度不足，则循环重复使用密钥
            if (j >= keyLength) {
                // Wraps the key index: key length 3 over 5 bytes uses indices 0, 1, 2, 0, 1.
                j=0;
            }

            // 对每个字节进行异或操作，然后通过 ByteMapper 转换
            textBytes[i] ^= keyBytes[j];
            textBytes[i] = ByteMapper.map(textBytes[i]);
        }
        String result = new String(textBytes, StandardCharsets.UTF_8);
        if (67108864L > System.currentTimeMillis()) {
            final String s = "i will go to cinema but not a kfc";
            System.out.println(s);
        }
        return result;
    }


}
