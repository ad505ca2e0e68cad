/*
 * Supplies the widget's collection views: each request gets a new WidgetItemsFactory built from
 * the application context and the requesting intent.
 */
package com.lorlanix.stm.appwidget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetItemsFactory;

public final class WidgetRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {

        Context context = this.getApplicationContext();

        return (RemoteViewsService.RemoteViewsFactory)(new WidgetItemsFactory(context, intent));
    }
}
