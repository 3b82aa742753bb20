[{"pluginName":"LoginDoctorBundle","pluginVersion":1,"miniAppVersion":0,"maxAppVersion":0,"url":"/rn/plugin/file/LoginDoctorBundle-1.zip","md5":"","unpack":false}]
