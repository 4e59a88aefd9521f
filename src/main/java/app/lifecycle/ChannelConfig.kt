package app.lifecycle

/** Distribution channel of this build (InitProvider 15); the channel sent in headers is "gp". */
class ChannelConfig
