/*
 * Retrofit interface with one paged GET on admin/firmware that returns an RxJava Observable of
 * BaseBean wrapping HardVersionBean; page and size become the current and size query parameters,
 * and Retrofit omits either one when it is null.
 */
package com.raldavex.aid.api;

import com.raldavex.aid.bean.BaseBean;
import com.raldavex.aid.bean.HardVersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BaseService {


    /**
     * 获取固件版本
     * @param page
     * @param size
     * @return
     */
    @GET("admin/firmware")
    Observable<BaseBean<HardVersionBean>> getHardVersion(@Query("current") Integer page,
                                                         @Query("size") Integer size);



}
