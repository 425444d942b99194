// Stand-in for the channel SDK (com.pgame.sdkall), not the SDK: only what PlatformSDK calls.
package com.pgame.sdkall.entity;

public class RoleInfos {
    public String roleId;
    public String serverName;
    public String serverId;
    public String roleName;
    public String balance;
    public String vip;
    public String roleLevel;
    public String roleUpLevelTime;
    public String createRoleTime;
    public String partyName;
    public int infoType;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleUpLevelTime(String roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
