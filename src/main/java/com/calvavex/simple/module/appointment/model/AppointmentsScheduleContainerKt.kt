package com.calvavex.simple.module.appointment.model
