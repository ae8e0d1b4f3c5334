/*
 * Loads ad-position configuration from the server and turns the replies into beans for the ad
 * core. Each load method gives Volley listeners to PositionConfigNetController, parses the JSON
 * reply with fastjson and reports to an ICommonRequestListener or LoadResultListener. For one
 * position, loadPosConfig goes through handleConfigResponse or handleConfigError; the response
 * path, and the error path when a cached copy exists, end in dispatchConfig, which copies
 * position-level fields onto every ad and bid item via applyItemFields before delivering the bean.
 * AdConfigCache holds a stored config per position id, read when isUsePreStg is set or the request
 * fails.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.LoadResultListener;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.QuavafenServerError;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdConfigCache;

public class PositionConfigController {

    private final Context appContext;

    private final PositionConfigNetController netController;

    private static volatile PositionConfigController instance;

    private static final String tagKey = StringDecoder.decode("");

    private PositionConfigController(Context context) {
        appContext = context.getApplicationContext();
        netController = new PositionConfigNetController(appContext);
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance; later callers get
     * it whatever context they pass.
     */
    public static PositionConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigController.class) {
                if (instance == null) {
                    instance = new PositionConfigController(context);
                }
            }
        }

        return instance;
    }

    public void loadPreLoad(ICommonRequestListener<PreLoadBean> listener) {
        netController.fetchPositionListWithCinema(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The whole reply maps onto PreLoadBean; a null parse result is reported through
                // onFail instead of reaching onSuccess.
                PreLoadBean preLoadBean = JSON.parseObject(jsonObject.toString(), PreLoadBean.class);
                if (preLoadBean != null) {
                    listener.onSuccess(preLoadBean);
                } else {
                    listener.onFail(StringDecoder.decode(""));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError decoder) {
                listener.onFail(decoder.getMessage());
            }
        });
    }

    /**
     * 加载产品ID和库广告ID关系表
     */
    public void loadProdIdMapping(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        netController.fetchPositionList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                // Only one array field of the reply is used; if it is missing or not an array,
                // optJSONArray gives null and the listener fails with a null message, the same as
                // on a network error.
                JSONArray jsonArray = s.optJSONArray(StringDecoder.decode(""));
                if (jsonArray == null) {
                    listener.onFail(null);
                } else {
                    // Each array element becomes one AdProdID2PosAdIDBean; an empty array still
                    // goes to onSuccess.
                    List<AdProdID2PosAdIDBean> list = JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class);
                    listener.onSuccess(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError decoder) {
                listener.onFail(null);
            }
        });
    }

    public void loadHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        netController.fetchPositionListWithDevice(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                HighEcpmPositionConfigBean bean = JSON.parseObject(jsonObject.toString(), HighEcpmPositionConfigBean.class);
                // Success and error items are handled alike: the ad pool id fills both position-id
                // fields and the pool name fills the position name, and then applyItemFields
                // copies these onto the item's own ad and bid configs. The item itself serves as
                // the parent bean, its pool id becomes each child's position id, and the product
                // id stays null.
                if (bean != null && bean.successList != null) {
                    for (HighEcpmPositionConfigBean.SuccessPositionConfigItem configBean : bean.successList) {
                        configBean.setCpAdPosId(configBean.getAdPoolId());
                        configBean.setVAdPosId(configBean.getAdPoolId());
                        configBean.setAdPosName(configBean.getAdPoolName());

                        applyItemFields(null, configBean.getAdPoolId(), configBean, configBean.getAdConfig());
                        applyItemFields(null, configBean.getAdPoolId(), configBean, configBean.getBidConfigs());
                    }
                }

                if (bean != null && bean.errorList != null) {
                    for (HighEcpmPositionConfigBean.ErrorPositionConfigItem configBean : bean.errorList) {
                        configBean.setCpAdPosId(configBean.getAdPoolId());
                        configBean.setVAdPosId(configBean.getAdPoolId());
                        configBean.setAdPosName(configBean.getAdPoolName());
                        applyItemFields(null, configBean.getAdPoolId(), configBean, configBean.getAdConfig());
                        applyItemFields(null, configBean.getAdPoolId(), configBean, configBean.getBidConfigs());
                    }
                }
                // onSuccess is called even when the reply parsed to null or both lists are absent,
                // so the listener must check the bean.
                listener.onSuccess(bean);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError decoder) {
                listener.onFail(decoder.getMessage());
            }
        });
    }


    /**
     * Only positionId goes into the request; adProductId is carried through the callbacks and
     * stamped onto the delivered items.
     */
    public void loadPosConfig(String adProductId, String positionId, LoadResultListener listener) {
        netController.fetchPositionConfig(positionId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleConfigResponse(positionId, adProductId, listener, jsonObject);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError decoder) {
                        handleConfigError(positionId, adProductId, listener, decoder);
                    }
                });
    }

    /**
     * Chooses between the fetched bean and the cached one, dispatches the choice, and only then
     * stores the fetched bean, so the listener sees the config before the cache is written.
     */
    private void handleConfigResponse(String positionId, String adProductId, LoadResultListener listener, JSONObject jsonObject) {
        PositionConfigBean localPositionConfigBean = null;
        PositionConfigBean curPositionConfigBean = null;
        if (jsonObject != null) {
            curPositionConfigBean = JSON.parseObject(jsonObject.toString(), PositionConfigBean.class);
            // A bean built from the network reply is always marked as not coming from the local
            // cache.
            curPositionConfigBean.setLocalCacheConfig(false);
            if (curPositionConfigBean.isUsePreStg()) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("") + positionId;
                // If nothing is cached for this position, localPositionConfigBean stays null and
                // the fetched bean is dispatched instead.
                localPositionConfigBean = AdConfigCache.loadPositionConfig(positionId);
                if (localPositionConfigBean != null && AdCoreFacade.isDebugMode()) {
                    StringDecoder.decode("");
                    String tip = StringDecoder.decode("") + JSON.toJSONString(localPositionConfigBean);
                }
            }
        }

        // a cached config takes the place of the fetched one when the server asks for it
        dispatchConfig(adProductId, positionId, listener,
                localPositionConfigBean == null ? curPositionConfigBean : localPositionConfigBean);

        // The cache is written only with a bean that has isUsePreStg unset, so a reply that defers
        // to the cache never replaces the stored copy.
        if (curPositionConfigBean != null && !curPositionConfigBean.isUsePreStg()) {
            AdConfigCache.savePositionConfig(positionId, curPositionConfigBean);
        }
    }


    /**
     * A failed request falls back to the cached config, flagged as local, so the position can
     * still load; only when nothing is cached does the listener get an error.
     */
    private void handleConfigError(String positionId, String adProductId, LoadResultListener listener, VolleyError decoder) {
        PositionConfigBean localPositionConfigBean = AdConfigCache.loadPositionConfig(positionId);
        if (localPositionConfigBean != null) {
            localPositionConfigBean.setLocalCacheConfig(true);
            dispatchConfig(adProductId, positionId, listener, localPositionConfigBean);
        } else {
            // -1 is the code for any error that is not a QuavafenServerError, which supplies its
            // own code.
            int errorCode = -1;
            String errorMessage = decoder.getMessage();

            // A QuavafenServerError gets a decoded prefix on its message and its own error code.
            if (decoder instanceof QuavafenServerError) {
                errorMessage = StringDecoder.decode("") + errorMessage;
                errorCode = ((QuavafenServerError) decoder).getErrorCode();
            } else if (decoder instanceof ParseError) {
                // For a ParseError each stack frame's text is appended after a fixed decoded
                // piece, making the message carry the full trace, while the code stays -1.
                StringBuilder builder = new StringBuilder();
                for (StackTraceElement trace : decoder.getStackTrace()) {
                    builder.append(StringDecoder.decode(""));
                    builder.append(trace.toString());
                }
                errorMessage += builder.toString();
            }
            // With no listener the error is dropped silently.
            if (listener != null) {
                listener.onConfigFailed(errorCode, errorMessage);
            }
        }
    }


    /**
     * 最终的配置分发
     */
    private void dispatchConfig(String adProductId, String positionId, LoadResultListener listener, PositionConfigBean curPositionConfigBean) {
        // With no listener nothing happens, and the items are not filled in either.
        if (listener == null) {
            return;
        }
        // A null bean, as when the cache held nothing under isUsePreStg and the reply gave no
        // bean, is reported as failure code -1.
        if (curPositionConfigBean == null) {
            listener.onConfigFailed(-1, StringDecoder.decode(""));
            return;
        }

        // An empty config still counts as loaded when it carries a strategy id, but its items are
        // not filled in; without a strategy id it is a failure with code -1.
        if (curPositionConfigBean.isEmpty()) {
            if (!TextUtils.isEmpty(curPositionConfigBean.getStgId())) {
                listener.onConfigLoaded(curPositionConfigBean);
            } else {
                listener.onConfigFailed(-1, StringDecoder.decode(""));
            }
            return;
        }

        // The ad list and the bid list both get the parent fields before delivery, so each item
        // can be used without its parent bean.
        applyItemFields(adProductId, positionId, curPositionConfigBean, curPositionConfigBean.getAdConfig());
        applyItemFields(adProductId, positionId, curPositionConfigBean, curPositionConfigBean.getBidConfigs());

        listener.onConfigLoaded(curPositionConfigBean);
    }


    /**
     * 将父类的字段赋值给子类
     */
    private void applyItemFields(String adProductId, String positionId, PositionConfigBean positionConfigBean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        // Overwrites sixteen fields on each item with the parent bean's values and the two ids
        // passed in; a null list is skipped and an empty one changes nothing.
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(positionConfigBean.getVAdPosId());
            item.setVadPosName(positionConfigBean.getVadPosName());
            // adProductId can be null here, as on the high-ECPM path, and then overwrites any
            // product id the item had.
            item.setAdProductID(adProductId);
            item.setAdPositionID(positionId);
            item.setStgId(positionConfigBean.getStgId());
            item.setStgName(positionConfigBean.getStgName());
            item.setCrowdId(positionConfigBean.getCrowdId());
            item.setModuleId(positionConfigBean.getModuleId());
            item.setModuleName(positionConfigBean.getModuleName());
            item.setCpAdPosId(positionConfigBean.getCpAdPosId());
            item.setAdPosName(positionConfigBean.getAdPosName());
            item.setAdPositionType(positionConfigBean.getAdPositionType());
            item.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            // The parent's show limit becomes each item's maximum show count, e.g. a parent with
            // showLimit 3 gives every item maxShowCount 3.
            item.setMaxShowCount(positionConfigBean.getShowLimit());
            item.setEcpmLimit(positionConfigBean.getEcpmLimit());
            item.setMuted(positionConfigBean.getMuted());
        }
    }
}
