package unnamed;

/**
 * 整型结果返回
 *
 */
interface IntCallback {
    /**
     * 结果返回
     *
     * @param val 返回的值
     */
    void onResult(int val);
}
