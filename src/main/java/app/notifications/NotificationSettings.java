/*
 * Empty Feature type; NotificationsPlugin looks it up to decide whether to register on resume.
 */
package app.notifications;

import plugin.Feature;

public final class NotificationSettings implements Feature {
}
