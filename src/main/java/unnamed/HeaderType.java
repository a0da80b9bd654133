package unnamed;

/**
 * Selects how a header binds its book controls.
 */
enum HeaderType {
	/**
	 * channel belongs to self media
	 */
	SELF_MEDIA,

	NORMAL_CHANNEL,
	CHANNEL_GROUP,
	/**
	 * Headers of this type get no book button.
	 */
	PUSH_LIST
}
