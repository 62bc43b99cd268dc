/*
 * Groups search results by category. Most categories use GlobalResultBean, which pairs an item
 * list with a PaginatorBean. Goods and shops use their own GobalSearchGoods and GobalSearchShop
 * types instead. Consultants and doctors share the element type DoctorItemsBean. Getters return
 * the stored wrappers directly, and setters store them by reference, so every category stays null
 * until its setter runs.
 */
package com.ralvidex.guohao.bean;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchBean {

    private GlobalResultBean<DoctorItemsBean> consultants;
    private GlobalResultBean<CourseBean.ItemsBean> courses;
    private GlobalResultBean<DoctorItemsBean> doctors;
    private GlobalResultBean<ForumItemBean> forums;
    private GobalSearchGoods goods;
    private GlobalResultBean<ConsultationItemsBean> illness;
    private GlobalResultBean<NewsBean> news;
    private GobalSearchShop shops;
    private GlobalResultBean<SearchManBean> users;

    public GlobalResultBean<DoctorItemsBean> getConsultants() {
        return consultants;
    }

    public GlobalResultBean<CourseBean.ItemsBean> getCourses() {
        return courses;
    }

    public GlobalResultBean<DoctorItemsBean> getDoctors() {
        return doctors;
    }

    public GlobalResultBean<ForumItemBean> getForums() {
        return forums;
    }

    public GobalSearchGoods getGoods() {
        return goods;
    }

    public GlobalResultBean<ConsultationItemsBean> getIllness() {
        return illness;
    }

    public GlobalResultBean<NewsBean> getNews() {
        return news;
    }

    public GobalSearchShop getShops() {
        return shops;
    }

    public GlobalResultBean<SearchManBean> getUsers() {
        return users;
    }

    /**
     * The argument is the whole result wrapper, items and paginator together, despite its
     * parameter name.
     */
    public void setConsultants(GlobalResultBean<DoctorItemsBean>
                                       consultantsPaginator) {
        this.consultants = consultantsPaginator;
    }

    public void setCourses(GlobalResultBean<CourseBean.ItemsBean> coursesPaginator) {
        this.courses = coursesPaginator;
    }

    public void setDoctors(GlobalResultBean<DoctorItemsBean> doctorsPaginator) {
        this.doctors = doctorsPaginator;
    }

    public void setForums(GlobalResultBean<ForumItemBean> forumsPaginator) {
        this.forums = forumsPaginator;
    }

    public void setGoods(GobalSearchGoods goods) {
        this.goods = goods;
    }

    public void setIllness(GlobalResultBean<ConsultationItemsBean> illnessPaginator) {
        this.illness = illnessPaginator;
    }

    public void setNews(GlobalResultBean<NewsBean> newsPaginator) {
        this.news = newsPaginator;
    }

    public void setShops(GobalSearchShop shops) {
        this.shops = shops;
    }

    public void setUsers(GlobalResultBean<SearchManBean> usersPaginator) {
        this.users = usersPaginator;
    }

    /**
     * Generic pair of an item list and a paginator. items starts as an empty ArrayList, so
     * getItems returns an empty list rather than null until setItems replaces it. Passing null to
     * setItems makes getItems return null from then on.
     */
    public static class GlobalResultBean<T> {

        private List<T> items = new ArrayList<>();
        /**
         * Package-private and null until set, so same-package code may read it directly.
         */
        PaginatorBean paginator;

        public List<T> getItems() {
            return items;
        }

        public PaginatorBean getPaginator() {
            return paginator;
        }

        /**
         * Stores the given list itself, so later changes by the caller show through getItems.
         */
        public void setItems(List<T> items) {
            this.items = items;
        }

        public void setPaginator(PaginatorBean paginator) {
            this.paginator = paginator;
        }


    }

}
