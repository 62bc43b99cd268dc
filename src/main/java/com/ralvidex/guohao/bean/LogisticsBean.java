package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * The shipping of an order; routes are oldest first.
 */
public class LogisticsBean {
    private List<Routes> routes;

    public List<Routes> getRoutes() { return routes; }
}
