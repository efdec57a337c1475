/*
 * Names global statistics keys with no attached values: total_ constants cover server totals and
 * traffic, and isp_ constants cover provider details.
 */
package com.weltadex.type;

public enum globalInformation {
	//total
	total_server_uptime,
	total_server_version,
	total_server_platform,
	total_servers,
	total_users_online,
	total_users_maximal,
	total_channels,
	total_bytesreceived,
	total_bytessend,
	total_packetssend,
	total_packetsreceived,
	total_bwoutlastmin,
	total_bwoutlastsec,
	total_bwinlastmin,
	total_bwinlastsec,
	//isp
	isp_ispname,
	isp_linkurl,
	isp_adminemail,
	isp_countrynumber;
}
