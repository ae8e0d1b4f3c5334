/*
 * Shared helpers for request executors: they turn the type argument of a response callback into a
 * ResponseBean type that the JSON parser can fill, and they pass the URL and headers through
 * before a request is built. Subclasses call buildResponseType or buildListResponseType after a
 * reply arrives, depending on whether its data is an array.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.GenericTypeResolver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRequestExecutor implements RequestExecutor {
    protected ResourceHolder resourceHolder;
    /**
     * Looks only at the first interface that the callback's own class declares. If that interface
     * is parameterized, its first type argument becomes the ResponseBean argument, so a class
     * declared as implementing IResponse<User> yields ResponseBean<User>. Callbacks without such
     * an interface get ResponseBean<Object>.
     */
    protected <T> ParameterizedType buildResponseType(IResponse<T> iResponse) {
        Type[] interfaces = iResponse.getClass().getGenericInterfaces();
        ParameterizedTypeImpl ptype;
        if(interfaces.length > 0 && interfaces[0] instanceof ParameterizedType) {
            ptype = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{ (Class) ((ParameterizedType) interfaces[0]).getActualTypeArguments()[0]} );
        } else {
            ptype = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{ Object.class});
        }
        return ptype;
    }

    /**
     * Builds ResponseBean<List<E>>, where E is the class that GenericTypeResolver resolves from
     * the callback for the two TypeArgSpec entries; the fallback is again ResponseBean<Object>.
     */
    protected <T> ParameterizedType buildListResponseType(IResponse<T> iResponse) {
        Type[] interfaces = iResponse.getClass().getGenericInterfaces();
        ParameterizedTypeImpl ptype;
        if(interfaces.length > 0 && interfaces[0] instanceof ParameterizedType) {
            List<GenericTypeResolver.TypeArgSpec> specs = new ArrayList<>();
            specs.add(new GenericTypeResolver.TypeArgSpec(0, 0));
            specs.add(new GenericTypeResolver.TypeArgSpec(1, 0));
            ParameterizedTypeImpl itemType = new ParameterizedTypeImpl(List.class,
                    new Class[]{ GenericTypeResolver.resolveObjectType(iResponse, 0, specs)});
            ptype = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{ itemType});
        } else {
            ptype = new ParameterizedTypeImpl(ResponseBean.class,
                    new Type[]{ Object.class});
        }
        return ptype;
    }

    protected HashMap<String, String> prepareHeaders(HashMap<String, String> headers) {
        if(resourceHolder != null) {
            throw new NullPointerException();
        }

        return headers;
    }

    protected String prepareUrl(String url) {
        if(resourceHolder != null) {
            throw new NullPointerException();
        }

        return url;
    }
}
