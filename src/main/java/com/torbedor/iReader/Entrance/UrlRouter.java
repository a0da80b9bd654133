package com.torbedor.iReader.Entrance;

/**
 * Opens addresses from anywhere under the name some reader code uses: UrlRouter.open(url, title)
 * is EntranceNavigator.open.
 */
public class UrlRouter extends EntranceNavigator {
}
